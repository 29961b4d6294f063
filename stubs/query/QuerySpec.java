// Stand-in for Cloud Firestore's Query: the database, the collection path and whether it is a collection group.
package query;

import com.google.firebase.firestore.FirebaseFirestore;

public class QuerySpec {
    public final FirebaseFirestore db;
    public final String path;
    public final boolean group;

    public QuerySpec(FirebaseFirestore db, String path, boolean group) {
        this.db = db;
        this.path = path;
        this.group = group;
    }
}
