// Stand-in for Crashlytics' UserMetadata: the user id reference and its metadata store.
package holder;

public class StateHolder {
    public final Object reference;
    public final Object delegate;

    public StateHolder(Object reference, Object delegate) {
        this.reference = reference;
        this.delegate = delegate;
    }
}
