// Stand-in for Flutter's BinaryMessenger: the Dart side that receives channel messages.
package messaging;

import channels.Request;

public interface BinaryMessenger {
    void send(String channel, Object message, Request.Reply reply);
}
