// Stand-in for the Firestore SDK's FirebaseFirestore instance: the named queries loaded from bundles, in memory.
package store;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;

public class StoreInstance {
    public final Map<String, StoreQuery> namedQueries = new HashMap<>();

    public Task<StoreQuery> namedQuery(String name) {
        return Tasks.forResult(namedQueries.get(name));
    }
}
