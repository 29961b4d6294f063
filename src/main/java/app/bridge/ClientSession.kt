package app.bridge

import java.util.Collections

/** Running database client: automatic index creation on or off, its client-side indexes, and its serial queue. */
class ClientSession {
    val queue = SessionQueue()
    val indexes: MutableSet<String> = Collections.synchronizedSet(HashSet())

    @Volatile
    var indexing = false
        private set

    @Volatile
    private var terminated = false

    fun setIndexingEnabled(enabled: Boolean) {
        indexing = enabled
    }

    fun checkActive() {
        check(!terminated) { "The client has already been terminated" }
    }

    fun terminate() {
        terminated = true
        queue.shutdown()
    }
}
