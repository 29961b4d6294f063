// Stand-in for the Firestore SDK's GrpcCallProvider: current is the channel task (its result: the in-memory back end's documents).
package client;

public class CallProvider {
    public final Object current;
    public final Object delegate;

    public CallProvider(Object current, Object delegate) {
        this.current = current;
        this.delegate = delegate;
    }
}
