// Stand-in for the Firestore plug-in's pigeon get options (source and server timestamp behavior).
package storeplugin;

public class QueryOptions {
    public final Object source, behavior;

    public QueryOptions(Object source, Object behavior) {
        this.source = source;
        this.behavior = behavior;
    }
}
