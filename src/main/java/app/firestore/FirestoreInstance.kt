package app.firestore

import com.google.firebase.firestore.FirestoreClientProvider

/** One database instance: its settings [j], its client holder [k] over [provider] and, once made, its cache index manager [m]. */
class FirestoreInstance(val j: FirestoreMetadata, provider: FirestoreClientProvider) {
    val k = SettingsStore(provider)
    var m: CacheIndexManager? = null
}
