// Stand-in for FlutterFire messaging's background service: i is its Dart background executor.
package io.flutter.plugins.firebase.messaging;

public class FlutterFirebaseMessagingBackgroundService {
    public static FlutterFirebaseMessagingBackgroundExecutor i = new FlutterFirebaseMessagingBackgroundExecutor();
}
