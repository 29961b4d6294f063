// Stand-in for Flutter's BasicMessageChannel: sends a message on its name through the messenger;
// Reply takes the other side's answer and MessageHandler an incoming message.
package io.flutter.plugin.common;

public class BasicMessageChannel {
    public interface Reply {
        void reply(Object reply);
    }

    public interface MessageHandler {
        void onMessage(Object message, Reply reply);
    }

    final BinaryMessenger messenger;
    final String name;
    final Object codec;

    public BasicMessageChannel(BinaryMessenger messenger, String name, Object codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(Object message, Reply reply) {
        // Passes the message on unencoded, whereas Flutter's channel encodes it with its codec
        // first.
        messenger.send(name, message, reply == null ? null : reply::reply);
    }
}
