// Stand-in for Cloud Firestore's Query: the database, the path (or collection-group id) and the parameters.
package query;

public class QuerySpec {
    public final Object db;
    public final String path;
    public final boolean collectionGroup;
    public final Object params;

    public QuerySpec(Object db, String path, boolean collectionGroup, Object params) {
        this.db = db;
        this.path = path;
        this.collectionGroup = collectionGroup;
        this.params = params;
    }
}
