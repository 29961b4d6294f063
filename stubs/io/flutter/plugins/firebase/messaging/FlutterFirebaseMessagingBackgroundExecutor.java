// Stand-in for FlutterFire messaging's background executor: keeps the messages handed to Dart, then releases the latch.
package io.flutter.plugins.firebase.messaging;

import android.content.Intent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class FlutterFirebaseMessagingBackgroundExecutor {
    public final List<Intent> handled = new ArrayList<>();

    /** executeDartCallbackInBackgroundIsolate */
    public synchronized void e0(Intent intent, CountDownLatch latch) {
        handled.add(intent);
        if (latch != null) latch.countDown();
    }
}
