// Stand-in for the Firestore SDK's QuerySnapshot: the documents a query gave.
package store;

import java.util.List;
import java.util.Map;

public class QueryResult {
    public final List<Map<String, Object>> documents;

    public QueryResult(List<Map<String, Object>> documents) {
        this.documents = documents;
    }
}
