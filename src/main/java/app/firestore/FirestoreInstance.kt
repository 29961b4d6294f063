package app.firestore

import com.google.firebase.firestore.FirestoreClientProvider

/** One database instance: its settings [j], its client holder [k] over [provider] and, once made, its cache index manager [m]. */
class FirestoreInstance(val j: FirestoreSettings, provider: FirestoreClientProvider) {
    val k = ClientSessionHolder(provider)
    var m: PersistentCacheIndexManager? = null
}
