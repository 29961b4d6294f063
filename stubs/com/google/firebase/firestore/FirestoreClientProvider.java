// Stand-in for Cloud Firestore's FirestoreClientProvider: makes the client on first use.
package com.google.firebase.firestore;

import firestoreclient.DatabaseClient;

public class FirestoreClientProvider {
    public DatabaseClient client;

    public synchronized void ensureConfigured() {
        if (client == null) client = new DatabaseClient();
    }
}
