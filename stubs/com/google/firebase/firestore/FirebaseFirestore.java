// Stand-in for Cloud Firestore's FirebaseFirestore: one in-memory database of an app (k = its client provider).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import firestoreclient.DatabaseClient;

public class FirebaseFirestore {
    public final String app, database;
    public final FirestoreClientProvider k = new FirestoreClientProvider();

    public FirebaseFirestore(String app, String database) {
        this.app = app;
        this.database = database;
    }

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
