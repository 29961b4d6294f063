// Stand-in for Flutter's BinaryMessenger (the Dart side).
package messaging;

import channel.MessageChannel;

public interface Messenger {
    void send(String channel, Object message, MessageChannel.Reply reply);
}
