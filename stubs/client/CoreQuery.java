// Stand-in for the Firestore SDK's core Query: its target is built from its spec and memoized by the caller.
package client;

public class CoreQuery {
    public final Object spec;
    public Object memoizedTarget;

    public CoreQuery(Object spec) {
        this.spec = spec;
    }

    /**
     * Hands back its argument unchanged; Firestore's Query builds its Target from its filters and
     * ordering.
     */
    public Object toTarget(Object spec) {
        return spec;
    }
}
