package app.firestore

/** Local cache kept on disk (persistent). */
class PersistentCacheSettings
