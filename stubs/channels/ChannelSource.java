// Stand-in for a Flutter BasicMessageChannel message handler.
package channels;

public interface ChannelSource {
    void handleRequest(Object message, messaging.ReplyHandle callback);
}
