// Stand-in for the Firestore plug-in's pigeon parser: the values pass through unchanged, a query result becomes its document list.
package convert;

import store.QueryResult;

public class Converters {
    public static Object toSource(Object x) {
        return x;
    }

    public static Object toTimestampBehavior(Object x) {
        return x;
    }

    public static Object toQueryResult(QueryResult result, Object behavior) {
        return result.documents;
    }
}
