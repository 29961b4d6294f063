package app.firestore

/** Settings of one instance: the chosen local cache (null: none chosen) and the legacy persistence flag. */
class FirestoreSettings(val cacheSettings: Any?, val persistenceEnabled: Boolean)
