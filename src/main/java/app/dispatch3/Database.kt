package app.dispatch3

import app.firestore.DiskCacheSettings
import app.firestore.FirestoreInstance
import app.firestore.FirestoreMetadata
import app.firestore.MemoryCacheSettings

/** The plug-in's database instances, one per app descriptor, made on first use. */
object Database {
    private val instances = HashMap<Pair<String?, String?>, FirestoreInstance>()

    @JvmStatic
    fun firestore(app: InAppMessageData): FirestoreInstance = synchronized(instances) {
        instances.getOrPut(app.label to app.campaignId) {
            // No choice keeps the default persistent cache; true asks for a disk cache, false for memory only.
            val persistence = app.trigger?.persistenceEnabled
            val cache = when (persistence) {
                null -> null
                true -> DiskCacheSettings()
                false -> MemoryCacheSettings()
            }
            FirestoreInstance(FirestoreMetadata(cache, persistence ?: true))
        }
    }
}
