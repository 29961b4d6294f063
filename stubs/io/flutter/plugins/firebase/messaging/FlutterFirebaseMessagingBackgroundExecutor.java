// Stand-in for FlutterFire messaging's background executor: hands a message to Dart, then releases the latch.
package io.flutter.plugins.firebase.messaging;

import android.content.Intent;
import java.util.concurrent.CountDownLatch;

public class FlutterFirebaseMessagingBackgroundExecutor {
    /** executeDartCallbackInBackgroundIsolate */
    public void e0(Intent intent, CountDownLatch latch) {
        // Sends nothing to Dart and releases the latch at once, whereas FlutterFire releases it
        // only once Dart replies.
        if (latch != null) latch.countDown();
    }
}
