// Stand-in for the Firestore plug-in's query parser: builds the query on the path.
package models;

import query.QuerySpec;

public final class QueryFactory {
    public static QuerySpec createQuery(Object db, String path, Boolean isCollectionGroup, L6.t_2 params) {
        return new QuerySpec(db, path);
    }
}
