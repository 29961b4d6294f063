package app.firestore

/** Local cache kept in memory only. */
class MemoryCacheSettings
