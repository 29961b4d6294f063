// Stand-in for Cloud Firestore's FirebaseFirestore: one in-memory database of an app (k = its client provider).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import firestoreclient.DatabaseClient;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Documents live only in memory in this stub, unlike Cloud Firestore, which syncs a local cache
 * with its backend and whose waitForPendingWrites resolves only after the server acknowledges the
 * writes.
 */
public class FirebaseFirestore {
    /** setLoggingEnabled(): whether the SDK logs its work. */
    public static volatile boolean loggingEnabled;
    /** The documents (id -> fields) held under each collection path; also the lock for them. */
    public final Map<String, Map<String, Map<String, Object>>> collections = new LinkedHashMap<>();
    public final FirestoreClientProvider k = new FirestoreClientProvider();
    /** setIndexConfiguration(): the index definitions (JSON) last given. */
    public volatile String indexConfiguration;

    /** terminate(): the client stops taking work; terminating twice succeeds. */
    public Task<Void> j() {
        synchronized (k) {
            k.ensureConfigured();
            k.client.terminated = true;
        }
        return Tasks.forResult(null);
    }

    /** waitForPendingWrites(): in memory nothing stays pending; a terminated client fails. */
    public Task<Void> l() {
        synchronized (k) {
            k.ensureConfigured();
            DatabaseClient client = k.client;
            return client.queue.enqueue(client::checkNotTerminated);
        }
    }

    /** Makes the client on first use; a terminated one refuses the work. */
    public void activeClient() {
        synchronized (k) {
            k.ensureConfigured();
            k.client.checkNotTerminated();
        }
    }

    /**
     * Copies of the documents (path -> fields) in the collection at this path or, for a collection group, in every
     * collection with this id.
     */
    public Map<String, Map<String, Object>> documents(String path, boolean group) {
        activeClient();
        Map<String, Map<String, Object>> docs = new LinkedHashMap<>();
        synchronized (collections) {
            collections.forEach((collection, byId) -> {
                if (group ? collection.substring(collection.lastIndexOf('/') + 1).equals(path) : collection.equals(path)) {
                    byId.forEach((id, data) -> docs.put(collection + "/" + id, new HashMap<>(data)));
                }
            });
        }
        return docs;
    }
}
