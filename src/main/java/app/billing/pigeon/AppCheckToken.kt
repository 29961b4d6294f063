package app.billing.pigeon

import org.json.JSONException
import org.json.JSONObject

/** An App Check token: the raw token, when it was received and how long it is valid (both ms). */
open class AppCheckToken(val token: String, val receivedAt: Long, val expiresIn: Long) {
  companion object {
    /** Reads the {token, receivedAt, expiresIn} JSON that TaskRunner 12 writes; null for other text. */
    @JvmStatic
    fun fromJson(json: String): AppCheckToken? =
      try {
        val fields = JSONObject(json)
        CachedToken(fields.getString("token"), fields.getLong("receivedAt"), fields.getLong("expiresIn"))
      } catch (e: JSONException) {
        null
      }

    /** Rebuilds a token stored as its raw string. */
    @JvmStatic
    fun fromString(raw: String): AppCheckToken? = CachedToken.parse(raw)
  }
}
