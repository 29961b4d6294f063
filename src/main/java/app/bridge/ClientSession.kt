package app.bridge

import firestoreclient.DatabaseClient
import java.util.Collections

/**
 * Running database client of one instance ([client], the app's Firestore client): automatic index creation on or off,
 * its client-side indexes, and its serial queue.
 */
class ClientSession(private val client: DatabaseClient) {
    val queue = SessionQueue()
    val indexes: MutableSet<String> = Collections.synchronizedSet(HashSet())

    @Volatile
    var indexing = false
        private set

    fun setIndexingEnabled(enabled: Boolean) {
        indexing = enabled
    }

    /** A terminated client refuses work. */
    fun checkActive() = client.checkNotTerminated()
}
