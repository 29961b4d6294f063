package app.firestore

import app.bridge.ClientSession
import com.google.firebase.firestore.FirestoreClientProvider

/** Holds the instance's client session over [provider]'s client, started on first need; callers lock on the holder around its use. */
class ClientSessionHolder(private val provider: FirestoreClientProvider) {
    var session: ClientSession? = null
        private set

    @Synchronized
    fun ensureOpen() {
        if (session == null) {
            provider.ensureConfigured()
            session = ClientSession(provider.client)
        }
    }
}
