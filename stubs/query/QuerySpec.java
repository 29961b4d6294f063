// Stand-in for Cloud Firestore's Query: the database and the collection path.
package query;

public class QuerySpec {
    public final Object db;
    public final String path;

    public QuerySpec(Object db, String path) {
        this.db = db;
        this.path = path;
    }
}
