package app.billing.pigeon

/** What each TokenObserver gets for a new token. */
class TokenResult(val token: String) {
  companion object {
    @JvmStatic
    fun from(token: CachedToken): TokenResult = TokenResult(token.token)
  }
}
