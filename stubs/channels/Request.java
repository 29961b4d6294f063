// Stand-in for a Pigeon BasicMessageChannel: sends a message to the Dart side under the channel name.
package channels;

import messaging.BinaryMessenger;

public class Request {
    public interface Reply {
        void reply(Object message);
    }

    public final BinaryMessenger messenger;
    public final String name;
    public final Object codec;

    public Request(BinaryMessenger messenger, String name, Object codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(Object message, Reply reply) {
        messenger.send(name, message, reply);
    }
}
