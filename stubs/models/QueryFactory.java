// Stand-in for the Firestore plug-in's query parser: builds the query on the path (a collection group when asked).
package models;

import com.google.firebase.firestore.FirebaseFirestore;
import query.QuerySpec;

public final class QueryFactory {
    public static QuerySpec createQuery(FirebaseFirestore db, String path, Boolean isCollectionGroup, L6.t_2 params) {
        // Ignores params, so no filters, order or limits are applied, unlike the plug-in's parser.
        return new QuerySpec(db, path, Boolean.TRUE.equals(isCollectionGroup));
    }
}
