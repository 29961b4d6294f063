// Stand-in for Flutter's BasicMessageChannel: sends a message on its name through the messenger.
package channel;

import messaging.Messenger;

public class MessageChannel {
    public interface Reply {
        void reply(Object reply);
    }

    final Messenger messenger;
    final String name;
    final Object codec;

    public MessageChannel(Messenger messenger, String name, Object codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(Object message, Reply reply) {
        messenger.send(name, message, reply);
    }
}
