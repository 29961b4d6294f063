/*
 * Reads the application's manifest meta-data bundle once, at construction, and exposes
 * firebase_sessions_enabled from it as a Boolean that can also be null.
 */
package app.metadata

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

class ManifestMetadata {
  val metadata: Bundle

  constructor(context: Context) {
    // Falls back to an empty bundle when the app declares no meta-data, so later lookups never see
    // null.
    this.metadata =
      context.packageManager
        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        .metaData ?: Bundle.EMPTY
  }

  /**
   * With this constructor the bundle is always empty, so isSessionsEnabled returns null.
   */
  constructor() {
    this.metadata = Bundle()
  }

  /**
   * The `firebase_sessions_enabled` value from the application meta-data, or `null` when it is
   * not set.
   */
  val isSessionsEnabled: Boolean?
    get() {
      var enabled: Boolean? = null
      // containsKey tells an unset key apart from false, because getBoolean alone returns false
      // for a missing key.
      if (metadata.containsKey(FIREBASE_SESSIONS_ENABLED)) {
        enabled = metadata.getBoolean(FIREBASE_SESSIONS_ENABLED)
      }
      return enabled
    }

  companion object {
    private const val FIREBASE_SESSIONS_ENABLED: String = "firebase_sessions_enabled"
  }
}
