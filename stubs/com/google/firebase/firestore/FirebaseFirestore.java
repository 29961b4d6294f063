// Stand-in for Cloud Firestore's FirebaseFirestore: one in-memory database of an app (k = its client provider).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import firestoreclient.DatabaseClient;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    /** The documents (field maps) held under each collection path. */
    public final Map<String, List<Map<String, Object>>> collections = new HashMap<>();
    public final FirestoreClientProvider k = new FirestoreClientProvider();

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
}
