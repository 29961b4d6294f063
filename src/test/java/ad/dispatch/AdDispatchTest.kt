/*
 * Robolectric tests that run small Runnable and callback wrappers and check, with Mockito mocks or
 * static mocks, that each one calls its target with its arguments unchanged. Each wrapper picks
 * its target by an integer mode, so the tests loop over modes and verify the calls in order.
 * Static targets are checked by opening mockStatic on the owning class, running the wrapper and
 * verifying the static call inside that same scope.
 */
package ad.dispatch

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.applovin.impl.*
import com.applovin.impl.mediation.MaxAdapterParametersImpl
import com.applovin.impl.mediation.MediationServiceImpl as MS
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl as FA
import com.applovin.impl.mediation.ads.a_2 as MA
import com.applovin.impl.mediation.h as MH
import com.applovin.mediation.MaxAdFormat.BANNER
import com.five_corp.ad.AdLoader
import com.five_corp.ad.FiveAdNative as FN
import com.five_corp.ad.internal.ad.a_2
import com.five_corp.ad.internal.context.g_2
import com.five_corp.ad.internal.context.t_2
import com.five_corp.ad.internal.m_2
import com.ironsource.mediationsdk.*
import com.vungle.ads.internal.ui.VungleWebClient as VW
import kotlin.concurrent.thread
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.MockedStatic
import org.mockito.Mockito.*
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdDispatchTest {
  private inline fun <reified T> m(): T = mock(T::class.java)
  /**
   * Shared fixtures: mocks where a call on the object is verified, real instances where the object
   * is only passed through and compared.
   */
  private val ld = m<AdLoader>(); private val c = com.five_corp.ad.internal.context.i_2(); private val act = m<Activity>()
  private val ms = MS(); private val mh = MH(); private val p = MaxAdapterParametersImpl(null); private val g4 = g4_2()
  private val r4 = r4_2(); private val vg = m<ViewGroup>(); private val lc = m<Lifecycle>(); private val l4 = m<MA.a_3>()
  private val fi = com.five_corp.ad.i_2(); private val g = g_2(); private val a = a_2(); private val t = t_2()

  /**
   * Opens a static mock of cls around run, then checks each expected static call; closing through
   * use restores the real statics even when a check fails.
   */
  private fun st(cls: Class<*>, run: () -> Unit, vararg checks: MockedStatic.Verification) =
    mockStatic(cls).use { s -> run(); checks.forEach { s.verify(it) } }
  /**
   * Spreads the first six arguments into DispatchRunnable with the given mode and runs it at once
   * on the calling thread; fewer than six arguments make the indexing throw.
   */
  private fun dr(mode: Int, vararg x: Any?) = DispatchRunnable(x[0], x[1], x[2], x[3], x[4], x[5], mode).run()

  @Test fun adLifecycleRunnable() {
    val f = m<com.five_corp.ad.f>()
    // Modes 0, 1 and 2 call j, n and g on f; inOrder also shows each mode ran once, in loop order.
    for (mode in 0..2) AdLifecycleRunnable(f, mode).run()
    inOrder(f).run { verify(f).j(); verify(f).n(); verify(f).g() }
  }

  @Test fun resultHandlers() {
    val b = m<AdLoader.LoadBannerAdCallback>(); val i = m<AdLoader.LoadInterstitialAdCallback>()
    val r = m<AdLoader.LoadRewardAdCallback>(); val n = m<AdLoader.LoadNativeAdCallback>()
    for (mode in 0..1) {
      BannerAdResultHandler(ld, b, 3, mode).a(c); InterstitialAdResultHandler(ld, i, mode).a(c)
      RewardAdResultHandler(ld, r, mode).a(c); NativeAdResultHandler(ld, 4, mode, n).a(c)
    }
    // For every handler the two modes reach opposite methods, for example banner a then b and
    // interstitial b then a, so all mode-0 calls come before all mode-1 calls.
    inOrder(ld).run {
      verify(ld).a(b, 3, c); verify(ld).b(i, c); verify(ld).a(r, c); verify(ld).a(n, 4, c)
      verify(ld).b(b, 3, c); verify(ld).a(i, c); verify(ld).b(r, c); verify(ld).b(n, 4, c)
    }
    val sc = m<E1.i_2.Scheduler>(); val j = m<y1.j_2>()
    // This handler takes a scheduler holder instead of a loader; built with 2 and mode 0, execute
    // must hand j to the scheduler with 3 and false.
    NativeAdResultHandler(E1.i_2(sc), 2, 0, j).execute()
    verify(sc).a(j, 3, false)
  }

  @Test fun signals() {
    val cb = m<AdLoader.CollectSignalCallback>(); val e = m_2(); val res = com.five_corp.ad.internal.util.b_2()
    // The adapter passes a t_2 and an m_2 to two different b overloads on the loader, both with
    // the same callback.
    SignalCallbackAdapter(ld, cb).run { a(t); a(e) }
    inOrder(ld).run { verify(ld).b(cb, t); verify(ld).b(cb, e) }
    // Mode 0 and mode 1 of SignalCollectRunnable reach AdLoader's static a and b respectively.
    st(AdLoader::class.java, { SignalCollectRunnable(cb, res, 0).run() }, { AdLoader.a(cb, res) })
    st(AdLoader::class.java, { SignalCollectRunnable(cb, res, 1).run() }, { AdLoader.b(cb, res) })
    val ic = m<FN.LoadImageCallback>()
    // Modes 0 to 3 map in order to the static a, b, c and d of FN, each with the same callback.
    st(FN::class.java, { for (mode in 0..3) LoadImageRunnable(ic, mode).run() }, { FN.a(ic) }, { FN.b(ic) }, { FN.c(ic) }, { FN.d(ic) })
  }

  @Test fun dispatchRunnable() {
    val (m2, h) = m_2() to com.five_corp.ad.internal.context.h()
    // The first argument is the receiver, and the other five go to its a unchanged and in order.
    dr(0, ld, fi, m2, a, h, g)
    verify(ld).a(fi, m2, a, h, g)
    // Mode 1 (Firestore get) runs on a pool thread.
    val cb = m<H6.A_2>(); val o = L6.s_2().apply { a = 2; b = "estimate" }
    val app = app.dispatch3.FirestorePigeonFirebaseApp().apply { appName = "mode1" }
    // Both calls run on one helper thread that is joined before verifying: the users path must
    // reply with an empty list through d, and the null path must fail through a with code
    // invalid_query.
    thread { dr(1, o, app, "users", false, L6.t_2(), cb); dr(1, o, app, null, false, L6.t_2(), cb) }.join()
    verify(cb).d(emptyList<Any>())
    verify(cb).a(argThat { it.code == "invalid_query" })
    // Modes 2 to 7 each reach a different static entry point; the static mock records the call and
    // keeps the real method from running.
    st(MS::class.java, { dr(2, ms, g4, mh, p, r4, act) }, { MS.e(ms, g4, mh, p, r4, act) })
    val fa = FA(); val k = com.applovin.impl.sdk.k_2(); val sp = m<com.applovin.mediation.adapter.MaxSignalProvider>()
    st(FA::class.java, { dr(3, fa, "a", "b", act, vg, lc) }, { FA.e(fa, "a", "b", act, vg, lc) })
    // Mode 4 has no receiver, so all six arguments go straight to MA.b.
    st(MA::class.java, { dr(4, "a", "b", BANNER, "c", k, "d") }, { MA.b("a", "b", BANNER, "c", k, "d") })
    st(MH::class.java, { dr(5, mh, sp, p, act, r4, g4) }, { MH.p(mh, sp, p, act, r4, g4) })
    val bl = IronSourceBannerLayout(); val sz = ISBannerSize(); val d8 = com.ironsource.d8_2()
    val lp = android.widget.FrameLayout.LayoutParams(1, 2)
    // Mode 6 targets the static b of l_2 with a real banner layout, banner size and layout params.
    st(l_2::class.java, { dr(6, bl, vg, sz, act, lp, d8) }, { l_2.b(bl, vg, sz, act, lp, d8) })
    val md = m<com.vungle.ads.internal.ui.view.WebViewAPI.MraidDelegate>(); val v = G8.v_2()
    val hd = m<android.os.Handler>(); val wc = VW(); val wv = m<android.webkit.WebView>()
    // Mode 7 passes the command string open through unchanged as the second argument.
    st(VW::class.java, { dr(7, md, "open", v, hd, wc, wv) }, { VW.b(md, "open", v, hd, wc, wv) })
  }

  @Test fun adTask() {
    val ad = m<jp.co.cyberagent.android.sdk.sharaku.pfxmaxadapter.PFXMediationAdapter>()
    val lis = m<com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener>()
    // This AdTask form must keep the tag, medium and page ids in order and swap only the listener
    // and format positions in loadResponsiveAd.
    AdTask(act, BANNER, lis, "tag", "med", "page", ad).run()
    verify(ad).loadResponsiveAd(act, lis, BANNER, "tag", "med", "page")
    val h = m<com.five_corp.ad.h>()
    // With a loader first and a trailing 0, the loader's b receives every other argument in order.
    AdTask(ld, a, t, g, fi, "id", h, 0).run()
    verify(ld).b(a, t, g, fi, "id", h)
    val q = q2_2(); val t2 = t2_2()
    // Both service forms call statics on MS, a and h, and are verified inside one static-mock
    // scope.
    st(MS::class.java, { AdTask(ms, mh, "s", p, q, act, l4).run(); AdTask(ms, t2, mh, vg, lc, act, l4, 3).run() },
      { MS.a(ms, mh, "s", p, q, act, l4) }, { MS.h(ms, t2, mh, vg, lc, act, l4) })
  }
}
