// Stand-in for the Firestore SDK's Query over documents held in memory.
package store;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.List;
import java.util.Map;

public class StoreQuery {
    private final List<Map<String, Object>> documents;

    public StoreQuery(List<Map<String, Object>> documents) {
        this.documents = documents;
    }

    /**
     * The source is ignored here, while Firestore reads from server or cache as it says.
     */
    public Task<QueryResult> get(Object source) {
        return Tasks.forResult(new QueryResult(documents));
    }
}
