package app.billing.pigeon

import org.json.JSONObject
import java.util.Base64

/** The token TokenManager keeps; the same fields under the names PigeonCallbackHandler reads. */
class CachedToken(token: String, receivedAt: Long, expiresIn: Long) : AppCheckToken(token, receivedAt, expiresIn) {
  val receivedAtMillis: Long get() = receivedAt
  val expiresInMillis: Long get() = expiresIn

  companion object {
    /**
     * Rebuilds a token from its raw JWT: issued at "iat", valid for "exp" - "iat" (claims in
     * seconds). A missing claim or an unreadable token counts as 0.
     */
    @JvmStatic
    fun parse(raw: String): CachedToken {
      val parts = raw.split(".")
      val claims = try {
        JSONObject(String(Base64.getUrlDecoder().decode(parts[1])))
      } catch (e: Exception) {
        JSONObject()
      }
      val issuedAt = claims.optLong("iat")
      return CachedToken(raw, issuedAt * 1000L, (claims.optLong("exp") - issuedAt) * 1000L)
    }
  }
}
