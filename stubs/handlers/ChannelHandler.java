// Stand-in for Flutter's BasicMessageChannel.MessageHandler.
package handlers;

public interface ChannelHandler {
    void onMessage(Object message, replies.Reply reply);
}
