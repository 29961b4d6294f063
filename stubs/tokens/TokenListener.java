// Stand-in for the App Check plug-in's token stream handler: sink is its event sink.
package tokens;

public class TokenListener {
    public interface EventSink {
        void send(Object event);
    }

    public final EventSink sink;

    public TokenListener(EventSink sink) {
        this.sink = sink;
    }
}
