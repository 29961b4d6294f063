package app.firestore

/** Persistent-cache index manager of one instance; acts on the client through [store]. */
class PersistentCacheIndexManager {
    lateinit var store: ClientSessionHolder
}
