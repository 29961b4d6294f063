// Stand-in for Flutter's BinaryMessenger: messages between the app and the Dart side on named channels.
// The stand-in carries objects instead of codec bytes.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void send(String channel, Object message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryReply {
        void reply(Object reply);
    }

    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }
}
