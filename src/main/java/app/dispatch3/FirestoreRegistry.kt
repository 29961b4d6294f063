package app.dispatch3

import com.google.firebase.firestore.FirebaseFirestore

/** The plug-in's live Firestore instances, one per app name and database. */
open class FirestoreRegistry {

  /** Drops whatever is still registered; TaskRunner 0 calls it after terminating every instance. */
  fun reset() {
    synchronized(instances) { instances.clear() }
  }

  companion object {
    /** Each instance with the key of the app it serves; also the lock. */
    @JvmField
    val instances: MutableMap<FirebaseFirestore, Any?> = HashMap()

    /** The registered instance for the app, or a new one registered under its key. */
    @JvmStatic
    fun firestore(app: FirestorePigeonFirebaseApp): FirebaseFirestore = synchronized(instances) {
      val key = app.appName + "/" + app.databaseURL
      instances.entries.firstOrNull { it.value == key }?.key
        ?: FirebaseFirestore().also { instances[it] = key }
    }
  }
}

/** The registry handed to MessageHandler; instanceFor is the same lookup. */
class InstanceRegistry : FirestoreRegistry() {
  companion object {
    @JvmStatic
    fun instanceFor(app: FirestorePigeonFirebaseApp): FirebaseFirestore = firestore(app)
  }
}
