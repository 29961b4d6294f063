package app.firestore

/** One database instance: its settings [j], its client holder [k] and, once made, its cache index manager [m]. */
class FirestoreInstance(val j: FirestoreMetadata) {
    val k = SettingsStore()
    var m: CacheIndexManager? = null
}
