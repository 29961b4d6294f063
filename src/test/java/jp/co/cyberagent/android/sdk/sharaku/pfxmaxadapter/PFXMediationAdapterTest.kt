/*
 * Drives the ad-view mediation adapter through Robolectric. loadAdViewAd reads ids from the server
 * parameters, builds a responsive ad view sized for the ad format and forwards that view's page
 * events to the mediation listener. The adapter's private adView field is read by reflection after
 * each load. When an advertising id is required, the result arrives later, so the tests poll the
 * main looper until the listener is called or the view appears. One test shadows Play services as
 * available and binds IdService.
 */
package jp.co.cyberagent.android.sdk.sharaku.pfxmaxadapter

import android.app.Activity
import android.content.*
import android.content.pm.PackageInfo
import android.os.*
import com.applovin.impl.mediation.MaxAdapterParametersImpl
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener
import com.applovin.sdk.AppLovinSdk
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk.PFXResponsiveAdView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.*
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.*
import pfx.maxadapter.adview.PfxAdViewForwarder

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class PFXMediationAdapterTest {
  private val act = Robolectric.buildActivity(Activity::class.java).setup().get()
  private val lis = mock(MaxAdViewAdapterListener::class.java)
  private val ad = PFXMediationAdapter(AppLovinSdk.getInstance(act))

  /**
   * Every pair is stored as a string, and ifaRequired is always written, false unless asked for.
   */
  private fun params(vararg kv: Pair<String, String>, ifa: Boolean = false) =
    MaxAdapterParametersImpl(Bundle().apply { kv.forEach { putString(it.first, it.second) }; putBoolean("ifaRequired", ifa) })
  private fun view() = PFXMediationAdapter::class.java.getDeclaredField("adView")
    .apply { isAccessible = true }.get(ad) as PFXResponsiveAdView?
  private fun load(p: MaxAdapterParametersImpl?, f: MaxAdFormat? = MaxAdFormat.BANNER, a: Activity? = act) {
    ad.loadAdViewAd(p, f, a, lis)
    // Idling the main looper runs the work the load posted before anything is asserted.
    shadowOf(Looper.getMainLooper()).idle()
  }
  private fun waitFor(done: () -> Boolean) {
    // Polls up to 500 times, 20 ms apart, which is about 10 s. It never fails by itself; the
    // verify or assert that follows reports a timeout.
    repeat(500) { if (!done()) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
  }

  @Test fun loadAdViewAd() {
    load(params("tagId" to "t1"))
    val v = view()!!
    // At xhdpi, density is 2, so these 640 by 100 pixels are 320 by 50 dp. The MREC below, at 600
    // by 500 pixels, is 300 by 250 dp.
    assertEquals(listOf(640, 100, "t1"), listOf(v.layoutParams.width, v.layoutParams.height, v.mTagId))
    assertTrue(v.mListener is PfxAdViewForwarder)
    // Each custom URL scheme maps to one listener callback: rendered reports loaded with the view,
    // and the bridge scheme reports a click.
    v.takeOverUrlLoading(act, null, "pfx-ad-rendered://x"); verify(lis).onAdViewAdLoaded(v)
    v.takeOverUrlLoading(act, null, "pfxbridge://x"); verify(lis).onAdViewAdClicked()
    v.takeOverUrlLoading(act, null, "pfx-ad-res://x")
    // A result URL with no ad is expected to fail with third-party code 1003 and the message "no
    // ad".
    verify(lis).onAdViewAdLoadFailed(argThat { it.thirdPartyErrorCode == 1003 && it.thirdPartyErrorMessage == "no ad" })
    load(params("mediumId" to "m1", "pageId" to "p1"), MaxAdFormat.MREC)
    view()!!.run { assertEquals(listOf(600, 500, "m1", "p1"), listOf(layoutParams.width, layoutParams.height, mMediumId, mPageId)) }
    val last = view()
    // Each of these loads lacks one input: null parameters, an empty bundle, a null format or a
    // null activity. Each must leave the earlier view in place.
    load(null); load(MaxAdapterParametersImpl(null)); load(params("tagId" to "t2"), null); load(params("tagId" to "t2"), a = null)
    assertSame(last, view())
    // Setting all three ids, or leaving all three empty, are both rejected.
    for (ids in listOf(listOf("t", "m", "p"), listOf("", "", "")))
      assertThrows(IllegalArgumentException::class.java) { ad.loadResponsiveAd(act, lis, MaxAdFormat.BANNER, ids[0], ids[1], ids[2]) }
  }

  @Test fun ifaRequiredWithoutPlayServicesGivesNoFill() {
    load(params("tagId" to "t1", ifa = true))
    waitFor { mockingDetails(lis).invocations.isNotEmpty() }
    // With no Play services shadow, an id-required load is expected to end in NO_FILL instead of a
    // view.
    verify(lis).onAdViewAdLoadFailed(MaxAdapterError.NO_FILL)
  }

  @Test @Config(shadows = [PlayServicesUp::class])
  fun ifaRequiredLoadsAfterTheId() {
    // Installs the store package and routes the bind to IdService. onServiceConnected is called
    // directly, so the bind completes inside bindService.
    shadowOf(act.packageManager).installPackage(PackageInfo().apply { packageName = "com.android.vending" })
    shadowOf(act.application).run {
      setComponentNameAndServiceForBindService(ComponentName("com.google.android.gms", "Id"), IdService())
      setBindServiceCallsOnServiceConnectedDirectly(true)
    }
    load(params("tagId" to "t1", ifa = true))
    waitFor { view() != null }
    assertEquals("t1", view()!!.mTagId)
  }

  // Google Play services: available; its id service answers getId (1) and isLimitAdTracking (2).
  @Implements(className = "com.google.android.gms.common.GoogleApiAvailabilityLight")
  class PlayServicesUp { @Implementation fun isGooglePlayServicesAvailable(c: Context, v: Int) = 0 }

  class IdService : Binder() {
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
      reply!!.writeNoException()
      // Every call succeeds, flags are ignored, and any code other than 1 gets the int 1.
      if (code == 1) reply.writeString("ad-id-1") else reply.writeInt(1)
      return true
    }
  }
}
