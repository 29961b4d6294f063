package app.firestore

/** Persistent-cache index manager of one instance; acts on the client through [store]. */
class CacheIndexManager {
    lateinit var store: SettingsStore
}
