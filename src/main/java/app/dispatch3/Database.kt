package app.dispatch3

import app.firestore.PersistentCacheSettings
import app.firestore.FirestoreInstance
import app.firestore.FirestoreSettings
import app.firestore.MemoryCacheSettings
import com.google.firebase.firestore.FirebaseFirestore
import java.util.WeakHashMap

/**
 * The plug-in's database instances, one per FirebaseFirestore that [FirestoreRegistry] gives the app descriptor,
 * made on first use; a terminated and forgotten one is dropped with it.
 */
object Database {
    private val instances = WeakHashMap<FirebaseFirestore, FirestoreInstance>()

    @JvmStatic
    fun firestore(app: FirestorePigeonFirebaseApp): FirestoreInstance = synchronized(instances) {
        val firestore = FirestoreRegistry.firestore(app)
        instances.getOrPut(firestore) {
            // No choice keeps the default persistent cache; true asks for a disk cache, false for memory only.
            val persistence = app.settings?.persistenceEnabled
            val cache = when (persistence) {
                null -> null
                true -> PersistentCacheSettings()
                false -> MemoryCacheSettings()
            }
            FirestoreInstance(FirestoreSettings(cache, persistence ?: true), firestore.k)
        }
    }
}
