package app.billing.pigeon

/** What each TokenObserver gets: the token, or the error that kept one from coming. */
class TokenResult(val token: String, val error: Exception?) {
  companion object {
    @JvmStatic
    fun from(token: CachedToken): TokenResult = TokenResult(token.token, null)
  }
}
