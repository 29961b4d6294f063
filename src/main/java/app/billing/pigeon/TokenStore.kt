package app.billing.pigeon

/** Holds one app's App Check token: where it is stored and the last one loaded or received. */
open class TokenStore(val storage: TokenStorage) {
  var cachedToken: AppCheckToken? = null
}
