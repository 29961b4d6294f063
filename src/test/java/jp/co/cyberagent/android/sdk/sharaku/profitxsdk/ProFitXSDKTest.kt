/*
 * Tests the ad SDK core under Robolectric. init registers one lifecycle handler, which reports
 * when the app enters or leaves the foreground. PFXResponsiveAdView.load writes bid-request
 * cookies on a sub thread before loading a tag page or a medium page into its WebView. The WebView
 * client routes custom URL schemes to listener callbacks or activity starts. The JS bridge and the
 * in-view emitter report exposure rectangles to the page. Init state and lifecycle counts are
 * static, so setUp clears the init flag, and checks on URLs and cookies wait until finishLoad has
 * drained the thread steps.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk

import android.app.*
import android.content.Intent
import android.content.res.XmlBlock
import android.graphics.*
import android.net.Uri
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.webkit.*
import android.widget.FrameLayout
import foreground.ApplicationInForegroundCallback
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.*
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.*
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.*
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.BidRequest.PFXBidRequestDeviceCreator
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.views.PFXView
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.xmlpull.v1.XmlPullParser
import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import java.nio.*
import java.text.SimpleDateFormat
import java.util.*
import java.util.concurrent.*

@RunWith(RobolectricTestRunner::class)
class ProFitXSDKTest {
    // A getter, so each access returns the application of the test that is running now.
    private val app get() = RuntimeEnvironment.getApplication()
    private val UPDATE = "javascript:pfxbridge.prv_updateInViewRect"
    // Listener callbacks are logged here in order as plain strings, so a whole sequence can be
    // checked with one assertEquals.
    private val events = mutableListOf<String>()
    private val listener = object : PFXResponsiveAdView.PFXAdWebViewListener {
        override fun onPfxError(code: Int, message: String) { events += "error $code $message" }
        override fun onPfxAdRendered() { events += "rendered" }
        override fun onPfxAdClicked() { events += "clicked" }
        override fun onPfxPrMarkClicked() { events += "prmark" }
    }

    @Before fun setUp() {
        // A static flag: cleared so this test's Application gets the handler.
        ProFitXSDK::class.java.getDeclaredField("initialized").run { isAccessible = true; setBoolean(null, false) }
        // A fixed id means the device cookie does not depend on an advertising id lookup; the
        // cookie test checks for it.
        PFXBidRequestDeviceCreator.pfxAdID = "test-ifa"
    }

    private fun activity() = Robolectric.buildActivity(Activity::class.java).setup()
    private fun idleMain() = shadowOf(Looper.getMainLooper()).idle()
    // The shadow's last loaded URL is what every routing and bridge check reads.
    private fun url(view: PFXResponsiveAdView) = shadowOf(view.mAdWebView).lastLoadedUrl
    private fun err(e: PFXError) = "error ${e.code} ${e.message}"

    /** Runs load()'s thread steps; returns the URL seen before the last (device cookie) one. */
    private fun finishLoad(view: PFXResponsiveAdView): String? {
        // The sub thread waits while the main looper runs, so the two never write cookies at once.
        val gate = CountDownLatch(1)
        // The sub thread stays blocked on the latch until the main looper has run what load posted
        // to it.
        PFXThreadUtil.getInstance().runOnSubThread { gate.await() }
        idleMain()
        gate.countDown()
        // Twice: the cookie task, then the device step it queues behind itself.
        repeat(2) {
            val done = CountDownLatch(1)
            PFXThreadUtil.getInstance().runOnSubThread { done.countDown() }
            // Each empty task only runs after everything queued before it on the sub thread. The
            // 60 s bound turns a hung sub thread into a test failure instead of a hang.
            assertTrue(done.await(60, TimeUnit.SECONDS))
        }
        return url(view).also { idleMain() }
    }

    // Turns a "name=value; name=value" cookie string into a map of URL-decoded values; any "="
    // after the first stays part of the value.
    private fun cookies() = CookieManager.getInstance().getCookie(PFXAdCallCookieManager.cookieUrl)
        .split("; ").associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun waitFor(cond: () -> Boolean) {
        // Idles the main looper and checks the condition up to 1500 times, 20 ms apart, which is
        // about 30 s, then fails.
        repeat(1500) { idleMain(); if (cond()) return; Thread.sleep(20) }
        fail()
    }

    /** <v name="value" ...> compiled as aapt does: what the layout inflater hands a view. */
    private fun layoutAttrs(vararg kv: Pair<String, String>): AttributeSet {
        // String 0 is the tag name, and names and values follow in turn, so attribute i has its
        // name at index 1+2i and its value at 2+2i.
        val str = listOf("v") + kv.flatMap { it.toList() }
        val pool = ByteArrayOutputStream()
        val offsets = str.map { s -> pool.size().also { pool.write(s.length); pool.write(s.length); pool.write(s.toByteArray()); pool.write(0) } }
        // The pool is padded to a multiple of 4 bytes. poolSize adds a 28-byte header and a 4-byte
        // offset for each string.
        while (pool.size() % 4 != 0) pool.write(0)
        val poolSize = 28 + 4 * str.size + pool.size()
        // The buffer size is the sum of the chunks written below: an 8-byte file header, the pool,
        // 36 bytes of start tag, 20 bytes per attribute and a 24-byte end tag.
        val b = ByteBuffer.allocate(8 + poolSize + 36 + 20 * kv.size + 24).order(ByteOrder.LITTLE_ENDIAN)
        b.putShort(3).putShort(8).putInt(b.capacity())
        b.putShort(1).putShort(28).putInt(poolSize).putInt(str.size).putInt(0).putInt(0x100).putInt(28 + 4 * str.size).putInt(0)
        offsets.forEach { b.putInt(it) }
        b.put(pool.toByteArray())
        b.putShort(0x102).putShort(16).putInt(36 + 20 * kv.size).putInt(1).putInt(-1)
        b.putInt(-1).putInt(0).putShort(20).putShort(20).putShort(kv.size.toShort()).putInt(0).putShort(0)
        // Each 20-byte attribute record points its name at string 1+2i and refers to string 2+2i
        // twice for its value.
        kv.indices.forEach { b.putInt(-1).putInt(1 + 2 * it).putInt(2 + 2 * it).putShort(8).put(0).put(3).putInt(2 + 2 * it) }
        b.putShort(0x103).putShort(16).putInt(24).putInt(1).putInt(-1).putInt(-1).putInt(0)
        // The parser is moved to the first START_TAG, which is where an inflater's AttributeSet
        // sits when a view reads it.
        return XmlBlock(b.array()).newParser().apply { while (next() != XmlPullParser.START_TAG) Unit }
    }

    @Test fun initRegistersOnceAndForegroundFlipsAreReported() {
        // A null context must leave the SDK uninitialized; the two calls with the application
        // below must register the handler only once.
        ProFitXSDK.init(null)
        assertFalse(ProFitXSDK.isInit)
        ProFitXSDK.init(app); ProFitXSDK.init(app)
        assertTrue(ProFitXSDK.isInit)
        val registered = Application::class.java.getDeclaredField("mActivityLifecycleCallbacks").apply { isAccessible = true }
        // Counted by identity in the Application's private callback list, so a second registration
        // would show up as 2.
        assertEquals(1, (registered.get(app) as List<*>).count { it === PFXLifecycleHandler.instance })

        val flips = mutableListOf<Boolean>()
        val callback = ApplicationInForegroundCallback { flips += it }
        // The same callback is added twice. Each flip below is expected once, so the duplicate
        // does not cause double reports.
        repeat(2) { PFXLifecycleHandler.addApplicationInForegroundCallback(callback) }
        val a = activity()
        // Static counts: activities that earlier tests left resumed are balanced first.
        while (PFXLifecycleHandler.isApplicationInForeground) PFXLifecycleHandler.instance.onActivityPaused(a.get())
        flips.clear()
        // Worked sequence: b resumes (true), c resumes (no change), both pause (false), b resumes
        // (true), b pauses (false).
        val b = activity(); val c = activity()
        b.pause(); c.pause()
        b.resume(); b.pause()
        PFXLifecycleHandler.removeApplicationInForegroundCallback(callback)
        assertEquals(listOf(true, false, true, false), flips)
    }

    @Test fun loadWritesCookiesThenLoadsTheTagPage() {
        val view = PFXResponsiveAdView(activity().get(), "T1")
        view.load(listener)
        // Before init, load only reports SDK_NOT_INITIALIZED through the listener and writes no
        // cookies.
        assertEquals(listOf(err(PFXError.SDK_NOT_INITIALIZED)), events)

        ProFitXSDK.init(app)
        view.setUserExtras(mapOf("extid1" to "u-1"))
        view.load(listener)
        // Nothing is loaded until the device step finishes, so the URL before the last idle is
        // null, and then the tag page follows.
        assertNull(finishLoad(view))
        assertEquals("https://cdn.adplatform.example/tags/T1/pfx_webview.html", url(view))
        val c = cookies()
        assertEquals(setOf("pfx_req_app", "pfx_req_ext", "pfx_req_device", "pfx_req_user"), c.keys)
        // The user extra key "extid1" is written to the cookie as "extId1".
        assertEquals("""{"ext":{"extId1":"u-1"}}""", c["pfx_req_user"])
        assertTrue(c["pfx_req_ext"]!!.contains(""""sdk_env":"PRD"""") && c["pfx_req_device"]!!.contains(""""ifa":"test-ifa""""))
    }

    @Test fun xmlAttributesPickTheMediumPage() {
        val act = activity().get()
        // A layout with no ids, or with a tag id together with medium and page ids, must throw.
        // Only a tag id alone or a medium and page pair is accepted.
        for (bad in listOf(layoutAttrs(), layoutAttrs("profitx_tagid" to "T", "profitx_mediumid" to "M", "profitx_pageid" to "P")))
            assertThrows(IllegalArgumentException::class.java) { PFXResponsiveAdView(act, bad) }
        ProFitXSDK.init(act)
        val view = PFXResponsiveAdView(act, layoutAttrs("profitx_mediumid" to "M1", "profitx_pageid" to "P1"))
        view.appendUserEid(mapOf("source" to "id.example", "uids" to listOf(mapOf("id" to "x9", "atype" to 1))))
        view.load(listener)
        finishLoad(view)
        assertEquals("https://cdn.adplatform.example/media/M1/pages/P1/pfx_webview.html", url(view))
        // Ids appended with appendUserEid end up in the user cookie under "eids", in place of an
        // ext block.
        assertEquals("""{"eids":[{"source":"id.example","uids":[{"id":"x9","atype":1}]}]}""", cookies()["pfx_req_user"])
    }

    @Test fun pageUrlsAreRouted() {
        ProFitXSDK.init(app)
        val view = PFXResponsiveAdView(activity().get(), "T1")
        view.load(listener)
        finishLoad(view)
        val wv = view.mAdWebView!!
        val client = shadowOf(wv).webViewClient
        fun go(u: String) = client.shouldOverrideUrlLoading(wv, u)

        assertTrue(go("pfx-ad-setup://load"))
        // The first setup URL injects the bridge script into the page.
        assertEquals("javascript:" + PFXJSBridgeJsString.pfxBridgeJSString, url(view))
        wv.loadUrl("about:blank")
        go("pfx-ad-setup://load")
        // When the current page is about:blank, the test expects setup to load nothing.
        assertEquals("about:blank", url(view))

        go("pfx-ad-rendered://")
        go("pfx-ad-res://")
        val open = "pfxbridge://params/?" + Uri.encode("""{"command":"open","properties":{"url":"https://lp.example/a"}}""")
        // Two opens in a row produce one "clicked" and one started activity, because the second
        // falls inside the click guard. lastClickMillis is reset below so the next link counts.
        go(open); go(open)
        idleMain()
        val started = shadowOf(app)
        assertEquals("https://lp.example/a", started.nextStartedActivity.data.toString())
        // A URL on the ad domain returns false, so the WebView loads it itself.
        assertFalse(go("https://cdn.adsdk.example/next.html"))
        view.lastClickMillis = 0
        // Any other URL is opened with ACTION_VIEW in a new task and reported as a PR mark click.
        assertTrue(go("https://privacy.example/"))
        val pr = started.nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "https://privacy.example/", Intent.FLAG_ACTIVITY_NEW_TASK), listOf(pr.action, pr.data.toString(), pr.flags))

        client.onReceivedError(wv, -2, "host lookup", "https://x.example/")
        // The mock answers only isForMainFrame; every other method returns null.
        fun req(main: Boolean) = org.mockito.Mockito.mock(WebResourceRequest::class.java) { if (it.method.name == "isForMainFrame") main else null }
        client.onReceivedError(wv, req(false), null)
        client.onReceivedError(wv, req(true), null)
        // The subframe error adds no event; only the main-frame error reports WEB_VIEW_ERROR.
        assertEquals(listOf("rendered", err(PFXError.NO_AD), "clicked", "prmark", "error -2 host lookup", err(PFXError.WEB_VIEW_ERROR)), events)
    }

    @Config(qualifiers = "hdpi")
    @Test fun jsBridgeCalls() = with(PFXJSBridge) {
        // Text that is not JSON, or no query at all, both give null.
        assertNull(extractBridgeParams("pfxbridge://params/?not-json") ?: extractBridgeParams("pfxbridge://params/"))
        val p = extractBridgeParams("pfxbridge://params/?" + Uri.encode("""{"command":"open","properties":{"url":"https://lp.example/"}}"""))!!
        assertEquals("open" to "https://lp.example/", p.command to p.properties!!.url)

        // At hdpi, density is 1.5, so 300 px becomes 200 dp.
        assertEquals(200, convertPxToDp(300, app))
        val wv = WebView(app)
        showSynchronizedAd(wv)
        assertEquals("javascript:pfxbridge.showSynchronizedAd()", shadowOf(wv).lastLoadedUrl)
        updateInViewRect(false, Rect(30, 60, 330, 210), Rect(0, 0, 480, 800), wv)
        // Worked: Rect(30,60,330,210) is 300 by 150 px, which is 200 by 100 dp at X 20, Y 40. The
        // 480 by 800 screen gives 320 by 533, truncated from 533.3. The leading 1 comes from
        // passing false; the in-view test below sees 0 while visible.
        assertEquals("$UPDATE(1,{\"Width\" : 200, \"Height\" : 100, \"Y\" : 40, \"X\" : 20}," +
            "{\"Width\" : 320, \"Height\" : 533, \"Y\" : 0, \"X\" : 0})", shadowOf(wv).lastLoadedUrl)
    }

    @Test fun inViewExposureReachesThePage() {
        val controller = activity(); val act = controller.get()
        ProFitXSDK.init(act)
        val view = PFXResponsiveAdView(act, "T1")
        act.setContentView(FrameLayout(act).apply { addView(view, FrameLayout.LayoutParams(200, 100)) })
        // Window focus is set so the emitter treats the view as shown.
        controller.windowFocusChanged(true)
        view.load(listener)
        finishLoad(view)
        shadowOf(view.mAdWebView!!).webViewClient.shouldOverrideUrlLoading(view.mAdWebView, "pfx-ad-rendered://")
        val emitter = view.inViewEventEmitter!!
        // The rectangle sent to the page is in dp, so the 200 px width is divided by the display
        // density.
        val dp = Math.round(200 / act.resources.displayMetrics.density)
        waitFor { url(view)!!.startsWith("$UPDATE(0,{\"Width\" : $dp,") }
        waitFor { emitter.stateMachine.currentState == InViewStateChange.InViewEventState.IN_VIEW_CALLBACK_SUCCEEDED }

        view.translationY = 5000f
        waitFor { url(view)!!.startsWith("$UPDATE(1,") }
        view.visibility = View.INVISIBLE
        // Hiding the view must detach its emitter and stop that emitter's timer.
        assertNull(view.inViewEventEmitter)
        assertNull(emitter.timer)

        view.translationY = (view.parent as View).height - 25f
        // Worked: the view is 100 px tall, and its top sits 25 px above the parent's bottom, so 25
        // px show and the rate is 0.25.
        assertEquals(0.25f, InViewEventEmitterUtil.calcInViewRateAndRect(view).currentInViewRate, 0.001f)
    }

    @Test fun utilities() {
        // isPfxDomain accepts a subdomain of the ad CDN but not a host that merely ends with the
        // same letters. canOpenUrl rejects the bridge scheme and relative paths, and an empty
        // string is not a setup URL.
        assertEquals(listOf(false, true, false, true, false, false), with(PFXURLUtil) { listOf(canOpenUrl("pfxbridge://p/"),
            isPfxDomain("https://img.cdn.adsdk.example/x"), isPfxDomain("https://badcdn.adsdk.example/x"), isPfxAdUsedup("pfx-ad-usedup://"),
            canOpenUrl("next.html"), isPfxAdSetup("")) })

        val expires = SimpleDateFormat("EE, dd MMM yyyy H:mm:ss z", Locale.ENGLISH)
            .parse(PFXCalendarUtil.toStringTimeIntervalSinceNow(300))!!.time
        // The expiry string is parsed back and compared with now plus 300 s, with 2 s of slack.
        assertEquals(System.currentTimeMillis() + 300_000.0, expires.toDouble(), 2000.0)

        val locale = Locale.getDefault()
        Locale.setDefault(Locale.JAPAN)
        val ja = PFXStrings.getStrings(PFXStrings.MSG_START_CM)
        // The default locale is global, so it is restored after both languages are read.
        Locale.setDefault(Locale.US)
        assertEquals("まもなくCMが始まります。" to "The CM starts soon.", ja to PFXStrings.getStrings(PFXStrings.MSG_START_CM))
        Locale.setDefault(locale)

        ShadowLog.clear()
        // At the default level nothing is logged, so "hidden" must not appear below.
        LoggerDumpSupport.vardump("hidden")
        Logger.level = Logger.LEVEL_TRACE
        with(LoggerDumpSupport) { vardump(Point(1, 2)); vardump("100% verbatim"); vardump(listOf("a", null)); vardump(hashMapOf("k" to null)) }
        // Logger.level is static and is reset so that later tests log at the default level.
        Logger.level = 0
        // A list is dumped element by element, with null as "Object is null.". A map entry prints
        // as 'key'=>'value', and a "%" in the text is logged unchanged.
        assertEquals(listOf("( 1, 2 )", "100% verbatim", "a", "Object is null.", "'k'=>'null'"), ShadowLog.getLogsForTag("vardump").map { it.msg })

        assertEquals(mapOf("profitx_tagid" to "T1"), PFXView.createMapFromAttributeSet(layoutAttrs("profitx_tagid" to "T1")))
    }
}
