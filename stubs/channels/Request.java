// Stand-in for a Pigeon BasicMessageChannel: sends a message to the Dart side under the channel name.
package channels;

import messaging.BinaryMessenger;

public class Request {
    public interface Reply {
        void reply(Object message);
    }

    private final BinaryMessenger messenger;
    private final String name;

    public Request(BinaryMessenger messenger, String name, Object codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
    }

    public void send(Object message, Reply reply) {
        messenger.send(name, message, reply);
    }
}
