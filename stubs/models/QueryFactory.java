// Stand-in for the Firestore plug-in's query parser: builds the query from the path and its parameters.
package models;

import query.QuerySpec;

public final class QueryFactory {
    public static QuerySpec createQuery(Object db, String path, Boolean isCollectionGroup, L6.t_2 params) {
        return new QuerySpec(db, path, Boolean.TRUE.equals(isCollectionGroup), params);
    }
}
