// Stand-in for the Firestore Flutter plug-in: store instances per settings, the running transactions' handlers by id
// and its Firestore instance.
package plugin;

import java.util.HashMap;
import java.util.Map;
import store.Document;
import store.StoreInstance;

public class StorePlugin {
    public static final Map<AppSettings, Store> instances = new HashMap<>();
    public final Map<String, Object> transactionHandlers = new HashMap<>();
    public final StoreInstance instance = new StoreInstance();

    public static synchronized Store storeFor(AppSettings settings) {
        return instances.computeIfAbsent(settings, s -> new Store());
    }

    public static final class Store {
        private final Map<String, Document> documents = new HashMap<>();

        public synchronized Document document(String path) {
            if (path == null) throw new IllegalArgumentException("Provided document path must not be null.");
            // Any path string is accepted, whereas Firestore rejects a document path with an odd
            // number of segments.
            return documents.computeIfAbsent(path, Document::new);
        }
    }
}
