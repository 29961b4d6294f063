// Stand-in for a Flutter BasicMessageChannel reply callback.
package channels;

public interface ChannelSink {
    void handleMessage(Object message);
}
