// Stand-in for the Firestore SDK's QuerySnapshot: the documents a query gave and the source asked for.
package store;

import java.util.List;
import java.util.Map;

public class QueryResult {
    public final List<Map<String, Object>> documents;
    public final Object source;

    public QueryResult(List<Map<String, Object>> documents, Object source) {
        this.documents = documents;
        this.source = source;
    }
}
