/*
 * Tests the bid-request JSON builders for app, ext, user and device, and checks that the install
 * UUID is the same from any context. Device.getParameter reports through a listener that may be
 * called later, so device() polls before parsing the result. pfxAdID and limitAdTracking are
 * static fields that the test sets to pick between a cached id and a failed lookup.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.BidRequest

import android.app.Activity
import android.content.pm.PackageInfo
import java.util.UUID
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.PFXAdvertisingIdClient
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.BidRequest.PFXBidRequestDeviceCreator as Device
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.BidRequest.PFXBidRequestUserCreator as User
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h600dp-420dpi")
class BidRequestTest {
  private val act = Robolectric.buildActivity(Activity::class.java).setup().get()

  private fun device(): JSONObject {
    var out: String? = null
    Device.getParameter(act, object : Device.PFXBidRequestDeviceListener {
      override fun onLoadedAdvertisingInfo(device: String) { out = device }
    })
    // Waits up to 500 times 20 ms, about 10 s; if nothing arrived, out!! throws.
    repeat(500) { if (out == null) Thread.sleep(20) }
    return JSONObject(out!!)
  }

  @Test fun uuidKeptPerInstall() {
    val id = PFXAdvertisingIdClient.getUuid(act)
    assertEquals(id, PFXAdvertisingIdClient.getUuid(act.applicationContext))
    // fromString throws unless the stored id is a well-formed UUID.
    UUID.fromString(id)
  }

  @Test fun bidRequestJson() {
    val pkg = act.packageName
    shadowOf(act.packageManager).getInternalMutablePackageInfo(pkg).longVersionCode = 12
    assertEquals("""{"name":"$pkg","bundle":"$pkg","ver":"12"}""", PFXBidRequestAppCreator.getParameter(act))
    assertEquals("""{"sdk_ver":"4.2.0","sdk_env":"PRD","sdk_type":"delivery_sdk"}""", PFXBidRequestExtCreator.parameter())
    assertEquals("""{"ext":{"extId1":"x1"}}""", User.parameter("x1"))
    // Only u1 survives the filter. u2 is dropped because its atype is a Long, "bad" is not a map,
    // and the last entry has no id.
    val uids = listOf(mapOf("id" to "u1", "atype" to 1), mapOf("id" to "u2", "atype" to 1L), "bad", mapOf("atype" to 3))
    assertEquals("""{"eids":[{"source":"s.com","uids":[{"id":"u1","atype":1}]}]}""",
      User.parameter("x1", mapOf("source" to "s.com", "uids" to uids)))
    // Without a source, no eid is kept, and a null ext id leaves out the ext block.
    assertEquals("""{"eids":[]}""", User.parameter(null, mapOf("uids" to uids)))
    Device.pfxAdID = "ad-9"; Device.limitAdTracking = false
    device().run {
      // With a cached id and limitAdTracking false, dnt is 0. gms_ver is "unknown" while the gms
      // package is not installed.
      assertEquals(listOf("ad-9", 0, "unknown"), listOf(getString("ifa"), getInt("dnt"), getJSONObject("ext").getString("gms_ver")))
      assertFalse(getJSONObject("ext").has("error"))
    }
    // No cached id, and the lookup fails (no Play services).
    shadowOf(act.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.gms"; longVersionCode = 240_000 })
    Device.pfxAdID = ""
    device().run {
      // At 420dpi, density is 2.625, so 400 by 600 dp gives 1050 by 1575 px. pxratio is written to
      // one decimal as 2.6, and dnt becomes 1 here.
      assertEquals(listOf(1050, 1575, 420, 2.6, 1), listOf(getInt("w"), getInt("h"), getInt("ppi"), getDouble("pxratio"), getInt("dnt")))
      val ext = getJSONObject("ext")
      // When there is no id, the ifa key is left out and the error is recorded in ext. gms_ver is
      // the installed version code as a string.
      assertEquals(listOf(false, true, "240000"), listOf(has("ifa"), ext.getString("error").startsWith("PFXAE0002:"), ext.getString("gms_ver")))
    }
  }
}
