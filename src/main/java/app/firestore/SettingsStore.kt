package app.firestore

import app.bridge.ClientSession

/** Holds the instance's client, started on first need; callers lock on the store around its use. */
class SettingsStore {
    var session: ClientSession? = null
        private set

    @Synchronized
    fun ensureOpen() {
        if (session == null) session = ClientSession()
    }
}
