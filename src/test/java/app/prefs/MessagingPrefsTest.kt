/*
 * Tests the messaging preferences wrapper under Robolectric. Constructing it is expected to clear
 * the app-id preferences of a restored install, but only the first time. The singleton reads
 * stored messages and a comma-separated list of notification ids from the plugin's preferences
 * file. The manifest reader maps an absent, true or false sessions flag. All tests share one
 * application, so the singleton is reset before it is used.
 */
package app.prefs

import android.os.Bundle
import app.metadata.ManifestMetadata
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class MessagingPrefsTest {
  private val app = RuntimeEnvironment.getApplication()

  // Two constructions in a row are needed here: the first must empty the file, and the second must
  // leave the re-added value alone.
  @Test fun restoredInstallIsClearedOnce() {
    val prefs = app.getSharedPreferences("com.google.android.gms.appid", 0)
    prefs.edit().putString("k", "v").commit()
    MessagingPrefs(app)
    assertTrue(prefs.all.isEmpty())
    prefs.edit().putString("k", "v").commit()
    MessagingPrefs(app)
    assertEquals("v", prefs.getString("k", null))
  }

  @Test fun storedMessagesAndNotificationIds() {
    appcontext.AppContextHolder.context = app
    // Without this reset, getInstance could return an object built in an earlier test against a
    // different context.
    MessagingPrefs.instance = null
    app.getSharedPreferences("io.flutter.plugins.firebase.messaging", 0).edit()
      .putString("m1", """{"to":"x","d":{"a":[1,{"b":null}]}}""").putString("notification_ids", "m0,m1,m2,").commit()
    val prefs = MessagingPrefs.getInstance()
    val message = prefs.getMessage("m1")!!["message"] as Map<*, *>
    // The stored "to" value comes back as the message id, and a JSON null stays JSONObject.NULL
    // rather than Kotlin null.
    assertEquals(mapOf("to" to "m1", "d" to mapOf("a" to listOf(1, mapOf("b" to JSONObject.NULL)))), message)
    prefs.removeNotificationId("m1")
    assertNull(prefs.getMessage("m1"))
    // Removing "m1" from "m0,m1,m2," leaves "m0,m2,", so the trailing comma is kept.
    assertEquals("m0,m2,", prefs.getPrefs().getString("notification_ids", null))
    assertEquals("a|T|7|*", MessagingPrefs.buildKey("a", "7"))
  }

  @Test fun sessionsEnabledFromMetadata() {
    assertNull(ManifestMetadata(app).isSessionsEnabled)
    val info = Shadows.shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!
    for (flag in listOf(true, false)) {
      info.metaData = Bundle().apply { putBoolean("firebase_sessions_enabled", flag) }
      assertEquals(flag, ManifestMetadata(app).isSessionsEnabled)
    }
  }
}
