// Stand-in for the Firestore plug-in's document jobs on the app's in-memory database: 12 index configuration,
// 14 set (merge keeps the other fields), 17 update, 15 get, 13 delete. The reply goes to the callback in the last slot.
package jobs;

import app.dispatch3.FirestoreRegistry;
import app.dispatch3.FirestorePigeonFirebaseApp;
import app.dispatch3.DocumentReferenceRequest;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class DataJob implements Runnable {
    private final int code;
    private final Object a, b, c;

    public DataJob(int code, Object a, Object b, Object c) {
        this.code = code;
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        pigeon.Callback callback = (pigeon.Callback) c;
        try {
            // Get (15) takes the request first and the app second; the other codes the other way round.
            FirebaseFirestore db = FirestoreRegistry.firestore((FirestorePigeonFirebaseApp) (code == 15 ? b : a));
            db.activeClient();
            if (code == 12) {
                // Only keeps the JSON text, whereas Firestore's setIndexConfiguration parses it
                // and applies the indexes.
                db.indexConfiguration = (String) b;
                callback.success(null);
                return;
            }
            DocumentReferenceRequest request = (DocumentReferenceRequest) (code == 15 ? a : b);
            int slash = request.path.lastIndexOf('/');
            String collection = request.path.substring(0, slash), id = request.path.substring(slash + 1);
            Object result = null;
            synchronized (db.collections) {
                Map<String, Map<String, Object>> docs = db.collections.computeIfAbsent(collection, p -> new LinkedHashMap<>());
                Map<String, Object> stored = docs.get(id);
                switch (code) {
                    case 14:
                        Map<String, Object> fields = Boolean.TRUE.equals(request.merge) && stored != null
                                ? new HashMap<>(stored) : new HashMap<>();
                        fields.putAll(request.data);
                        docs.put(id, fields);
                        break;
                    case 17:
                        if (stored == null) {
                            throw new L6.n_2("not-found", "No document to update: " + request.path, null);
                        }
                        // Keys are stored as given, so a dotted key stays one field, whereas
                        // Firestore's update reads it as a nested field path.
                        stored.putAll(request.data);
                        break;
                    case 15:
                        result = V4.q_2.toDocumentSnapshot(request.path, stored == null ? null : new HashMap<>(stored));
                        break;
                    default:
                        docs.remove(id);
                        break;
                }
            }
            callback.success(result);
        } catch (Exception e) {
            plugin.ErrorReporter.report(callback, e);
        }
    }
}
