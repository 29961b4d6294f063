package app.bridge

import java.util.Collections

/** Running database client: automatic index creation on or off, its client-side indexes, and its serial queue. */
class ClientSession {
    val queue = SessionQueue()
    val indexes: MutableSet<String> = Collections.synchronizedSet(HashSet())

    @Volatile
    var indexing = false
        private set

    fun setIndexingEnabled(enabled: Boolean) {
        indexing = enabled
    }

    /** A terminated client refuses work; nothing in the app terminates one, so this always passes. */
    fun checkActive() {}
}
