/*
 * Hosts one ad web view and picks the page it loads from either a tag id or a medium/page id pair
 * plus the build environment. Loading starts only after cookie parameters are set. The page then
 * navigates to special URLs, which this class reads as signals for render done, no ad, script
 * setup and clicks, and passes on to the listener. An in-view emitter starts on attach or when the
 * view becomes visible, and stops on detach or hide. Its callbacks reach the page only after the
 * render signal. The usual call order is constructor, then optional setListener, setUserExtras and
 * appendUserEid, then load.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk

import ads.inview.InViewRunnable
import app.bridge.EmitEventRunnable
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.annotation.RequiresApi

import com.safedk.android.utils.Logger

import java.text.MessageFormat

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.ProFitXSDK
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.PFXBuildConfigure
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.PFXError
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.PFXThreadUtil
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.PFXURLUtil
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.LoggerBase
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.WebSDK.PFXAdCallRequestParamsUtil
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.views.PFXView

/**
 * Acts as its own web view listener, so load errors and URL overrides from the single child web
 * view come back into the methods below.
 */
class PFXResponsiveAdView : PFXView, PFXNativeAdWebView.PFXNativeAdWebViewListener {
    /**
     * Only onPfxError and onPfxAdRendered must be implemented; the other callbacks default to
     * doing nothing.
     */
    interface PFXAdWebViewListener {
        /**
         * 広告エラー ad load failed
         * @param code エラーコード(sdk error code / responce error code) error code (sdk error code, response error code)
         * @param message エラーメッセージ error message
         */
        fun onPfxError(code: Int, message: String)

        /**
         * 広告レンダリング完了 ad rendering completed
         */
        fun onPfxAdRendered()

        /**
         * 広告配信完了 ad distribution completed
         */
        fun onPfxAdShow() {}

        /**
         * 広告アンロード完了 ad unload completed
         */
        fun onPfxAdUnloaded() {}

        /**
         * 広告クリック callback on click
         */
        fun onPfxAdClicked() {}

        /**
         * PR Mark クリック callback on click pr mark
         */
        fun onPfxPrMarkClicked() {}
    }

    /**
     * Set by initWebView; stays null if creating the web view threw, and load then reports
     * INTERNAL_ERROR.
     */
    internal var mAdWebView: PFXNativeAdWebView? = null
    /**
     * Every callback is made with a safe call, so events are dropped while no listener is set.
     */
    internal var mListener: PFXAdWebViewListener? = null
    /**
     * When load runs, a non-null tag id takes precedence over the medium/page pair.
     */
    override var mTagId: String? = null
    override var mMediumId: String? = null
    override var mPageId: String? = null
    /**
     * Created lazily by startInViewEmitter, then stopped and nulled on detach or hide; all three
     * paths lock this view's monitor.
     */
    var inViewEventEmitter: InViewEventEmitter? = null
    /**
     * Reset to false by load; set to true by jsBridgeLoaded or loadJSIfNeeded, so the script is
     * injected at most once per load.
     */
    var jsBridgeReady: Boolean = false
    /**
     * False from the start of each load until the render URL arrives; gates both in-view
     * callbacks.
     */
    var adRendered: Boolean = false
    var jsScript: String? = null
    /**
     * Time of the last accepted click; clicks within 1000 ms of it are swallowed. Reset to 0 on
     * regaining focus or becoming visible, so the next click is always accepted.
     */
    var lastClickMillis: Long = 0
    /**
     * Filled by setUserExtras and passed to setCookieParams during load.
     */
    var extId: String? = null
    /**
     * appendUserEid replaces this map on each call; maps are not merged.
     */
    var userEids: Map<String, Any>? = null

    companion object {
        private val TAG: String = PFXResponsiveAdView::class.java.simpleName
        /**
         * Builds the page URL as <host>/tags/<tagId>/pfx_webview.html. DEV uses a unit_test folder
         * under a bucket path, STG uses the staging host, and every other environment uses the
         * production host. Example: tagId "123" in production ends in tags/123/pfx_webview.html.
         */
        internal fun adWebViewResourceEndPoint(tagId: String): String {
            LoggerBase.debug("PFXResponsiveAdView#adWebViewResourceEndPoint(String) tagId:$tagId")
            return when (PFXBuildConfigure.PFX_NATIVE_AD_ENV) {
                PFXBuildConfigure.PFXBuildEnv.DEV -> String.format(
                    "%s://%s/%s",
                    "https",
                    "s3-ap-northeast-1.amazonaws.com",
                    String.format(
                        "example-bucket/native_sdk/unit_test/tags/%s/pfx_webview.html",
                        tagId
                    )
                )
                PFXBuildConfigure.PFXBuildEnv.STG -> String.format(
                    "%s://%s/%s",
                    "https",
                    "stg-cdn.adplatform.example",
                    String.format("tags/%s/pfx_webview.html", tagId)
                )
                else -> String.format(
                    "%s://%s/%s",
                    "https",
                    "cdn.adplatform.example",
                    String.format("tags/%s/pfx_webview.html", tagId)
                )
            }
        }

        /**
         * Same environment switch, with the path media/<mediumId>/pages/<pageId>/pfx_webview.html.
         * Example: "5" and "7" give media/5/pages/7/pfx_webview.html.
         */
        internal fun adWebViewResourceEndPoint(mediumId: String, pageId: String): String {
            LoggerBase.debug("PFXResponsiveAdView#adWebViewResourceEndPoint(String) mediumId:$mediumId pageId:$pageId")
            return when (PFXBuildConfigure.PFX_NATIVE_AD_ENV) {
                PFXBuildConfigure.PFXBuildEnv.DEV -> String.format(
                    "%s://%s/%s",
                    "https",
                    "s3-ap-northeast-1.amazonaws.com",
                    String.format(
                        "example-bucket/native_sdk/unit_test/media/%s/pages/%s/pfx_webview.html",
                        mediumId,
                        pageId
                    )
                )
                // Only in STG, and only for the one fixed medium/page pair tested below, is the
                // path prefixed with qa/.
                PFXBuildConfigure.PFXBuildEnv.STG -> String.format(
                    "%s://%s/%s",
                    "https",
                    "stg-cdn.adplatform.example",
                    if ("3752" == mediumId && "30927" == pageId) {
                        "qa/" + String.format("media/%s/pages/%s/pfx_webview.html", mediumId, pageId)
                    } else {
                        String.format("media/%s/pages/%s/pfx_webview.html", mediumId, pageId)
                    }
                )
                else -> String.format(
                    "%s://%s/%s",
                    "https",
                    "cdn.adplatform.example",
                    String.format("media/%s/pages/%s/pfx_webview.html", mediumId, pageId)
                )
            }
        }

        /**
         * Starts the activity, logging the call for SafeDK; a null intent is ignored.
         */
        @JvmStatic
        fun startActivityWithSafeDkLog(context: Context, intent: Intent?) {
            // The log line is written before the null check, so it appears even when the intent is
            // null and nothing starts.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    /**
     * コンストラクタ（コード上の追加用） constructor(additional on the code)
     * @param context
     * @param tagId
     */
    constructor(context: Context, tagId: String) : super(context, null) {
        // An empty tag id is only logged. The view is still built, and load would then request a
        // path containing tags//pfx_webview.html.
        if (tagId.isEmpty()) LoggerBase.error(
            MessageFormat.format(
                "tagIdが不正です。（tagId={0}", tagId
            )
        )
        mTagId = tagId
        initWebView(context)
    }

    /**
     *
     * コンストラクタ（コード上の追加用） constructor(additional on the code)
     * @param context
     * @param mediumId
     * @param pageId
     */
    constructor(context: Context, mediumId: String, pageId: String) : super(context, null) {
        // Empty ids are only logged; construction continues as with valid ids.
        if (mediumId.isEmpty() || pageId.isEmpty()) LoggerBase.error(
            MessageFormat.format(
                "[mediumId, pageId]が不正です。（mediumId={0}, pageId={1}",
                mediumId,
                pageId
            )
        )
        mMediumId = mediumId
        mPageId = pageId
        initWebView(context)
    }

    /**
     * コンストラクタ（xml上の追加用） constructor(additional on the xml)
     * @param context
     * @param attrs
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // If the attribute map is null, no ids are set and no exception is thrown.
        val attrMap = createMapFromAttributeSet(attrs)
        if (attrMap != null) {
            val tagId: String? = attrMap[PROFITX_TAGID] as String?
            val mediumId: String? = attrMap[PROFITX_MEDIUMID] as String?
            val pageId: String? = attrMap[PROFITX_PAGEID] as String?
            if (((tagId != null) && (tagId.isNotEmpty()) && ((mediumId != null) && mediumId.isNotEmpty() && ((pageId != null) && (pageId.isNotEmpty()))))
                || (((tagId == null) || (tagId.isEmpty())) && ((mediumId == null) || (mediumId.isEmpty())) && ((pageId == null) || (pageId.isEmpty())))
            ) {
                // Throws when all three ids are given, or when none are. A mixed case such as
                // mediumId "2" with an empty pageId passes this check, but sets no ids below, so
                // load later loads no URL.
                throw IllegalArgumentException(
                    MessageFormat.format(
                        "tagIdまたは[mediumId, pageId]が不正です。（tagId={0}, mediumId={1}, pageId={2}",
                        tagId,
                        mediumId,
                        pageId
                    )
                )
            }
            // A tag id wins; the medium/page pair is used only when both are non-empty.
            if (tagId != null && tagId.isNotEmpty()) {
                mTagId = tagId
            } else if (mediumId != null && mediumId.isNotEmpty() && (pageId != null && pageId.isNotEmpty())) {
                mMediumId = mediumId
                mPageId = pageId
            }
        }
        initWebView(context)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attach is one of the two points that start in-view tracking; the other is becoming
        // visible.
        startInViewEmitter()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Locks the same monitor as the @Synchronized startInViewEmitter, so a stop and a start
        // cannot interleave.
        synchronized(this) {
            inViewEventEmitter?.stop()
            inViewEventEmitter = null
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Forwards focus to the emitter; this is a no-op when none is running.
        inViewEventEmitter?.hasWindowFocus = hasWindowFocus
        if (hasWindowFocus) {
            // Returning to focus re-arms the click throttle.
            lastClickMillis = 0
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        when (visibility) {
            // Hiding the view stops and drops the emitter; becoming visible again creates a fresh
            // one.
            View.GONE, View.INVISIBLE -> {
                synchronized(this) {
                    inViewEventEmitter?.stop()
                    inViewEventEmitter = null
                }
            }
            View.VISIBLE -> {
                lastClickMillis = 0
                startInViewEmitter()
            }
        }
    }


    private fun initWebView(context: Context) {
        try {
            // Keeps the container transparent so only the web content shows.
            setBackgroundColor(Color.TRANSPARENT)
            val webView: PFXNativeAdWebView = PFXNativeAdWebView(context)
            // Routes the web view's errors and URL overrides to the overrides in this class.
            webView.setListener(this)
            addView(webView)
            mAdWebView = webView
        } catch (e: Exception) {
            // A failure is only logged; mAdWebView stays null and load reports INTERNAL_ERROR.
            LoggerBase.error(e.toString())
        }
    }

    /**
     * In-view events are dropped before the render signal and after the emitter is cleared.
     * Accepted events are posted to the main thread with visibleInView true.
     */
    private val onInViewListener: InViewEventEmitter.OnInView =
        object : InViewEventEmitter.OnInView {
            override fun callback(
                isInView: Boolean,
                targetViewRect: Rect,
                appVisibleRect: Rect
            ) {
                if (adRendered && inViewEventEmitter != null) {
                    PFXThreadUtil.getInstance().runOnMainThread(
                        InViewRunnable(
                            target = this@PFXResponsiveAdView,
                            inView = isInView,
                            visibleInView = true,
                            rect = targetViewRect,
                            appVisibleRect = appVisibleRect
                        )
                    )
                }
            }
        }

    /**
     * Mirrors the in-view listener, but posts with visibleInView false.
     */
    private val onOutViewListener: InViewEventEmitter.OnOutView =
        object : InViewEventEmitter.OnOutView {
            override fun callback(
                isInView: Boolean,
                targetViewRect: Rect,
                appVisibleRect: Rect
            ) {
                if (adRendered && inViewEventEmitter != null) {
                    PFXThreadUtil.getInstance().runOnMainThread(
                        InViewRunnable(
                            target = this@PFXResponsiveAdView,
                            inView = isInView,
                            visibleInView = false,
                            rect = targetViewRect,
                            appVisibleRect = appVisibleRect
                        )
                    )
                }
            }
        }

    @Synchronized
    private fun startInViewEmitter() {
        // A hidden view starts nothing; the VISIBLE branch of onVisibilityChanged retries later.
        if (this.visibility == GONE || this.visibility == INVISIBLE) {
            return
        }
        // Reuses a running emitter, so repeated attach and visible events keep only one. It
        // samples every 0.25 s with a zero visibility threshold.
        if (inViewEventEmitter == null) {
            inViewEventEmitter = InViewEventEmitter(
                targetView = this,
                visibilityThreshold = 0f,
                intervalSeconds = 0.25f,
                inViewListener = onInViewListener,
                outViewListener = onOutViewListener,
                emitEnabled = true
            )
        }
        // Focus is re-read here because the emitter may be new or may have missed focus changes
        // while stopped.
        inViewEventEmitter?.hasWindowFocus = hasWindowFocus()
        inViewEventEmitter?.start()
    }

    fun appendUserEid(eid: Map<String, Any>) {
        userEids = eid
    }

    /**
     * 広告表示のリクエスト request ad
     * @param listener 広告リクエストのレスポンスハンドラー response handler of the ad request
     */
    fun load(listener: PFXAdWebViewListener) {
        // The listener is stored before loading, so errors raised inside load() reach it.
        this.mListener = listener
        load()
    }

    /**
     * setter
     *
     * @param l
     */
    fun setListener(l: PFXAdWebViewListener) {
        this.mListener = l
    }


    /**
     * 広告表示のリクエスト request ad
     */
    fun load() {
        // Without a web view, INTERNAL_ERROR goes to the listener if one is set; the method
        // returns either way.
        if (mAdWebView == null) {
            LoggerBase.error("$TAG#load mAdWebView is null")
            PFXError.INTERNAL_ERROR.let { error ->
                mListener?.let {
                    it.onPfxError(code = error.code, message = error.message)
                    return
                }
            }
            return
        }
        // An uninitialized SDK skips all loading and reports SDK_NOT_INITIALIZED instead.
        if (ProFitXSDK.isInit) {
            try {
                // Clears the per-load state so in-view events wait for a new render signal and the
                // script can be injected again.
                adRendered = false
                jsBridgeReady = false
                // Posts an EmitEventRunnable with a fixed event code to a background thread before
                // the page load begins.
                PFXThreadUtil.getInstance().runOnSubThread(
                    EmitEventRunnable(
                        this,
                        14
                    )
                )
                // The URL loads only inside onSuccess; this listener object defines no other
                // outcome, so without success nothing is loaded.
                mAdWebView?.let { adWebView ->
                    PFXAdCallRequestParamsUtil.setCookieParams(
                        context = adWebView.context,
                        webView = adWebView,
                        extId,
                        userEids,
                        object : PFXAdCallRequestParamsUtil.PFXAdCallRequestParamsListener {
                            override fun onSuccess() {
                                mTagId?.let { tagId ->
                                    adWebView.loadUrl(adWebViewResourceEndPoint(tagId))
                                } ?: run {
                                    // With no tag id and an incomplete pair, nothing is loaded and
                                    // no error is reported.
                                    if (mMediumId != null && mPageId != null) {
                                        adWebView.loadUrl(
                                            adWebViewResourceEndPoint(mMediumId!!, mPageId!!)
                                        )
                                    }
                                }
                            }
                        })
                }
            } catch (e: Exception) {
                // Exceptions are only logged; the listener is not told.
                LoggerBase.error(e.toString())
            }
        } else {
            LoggerBase.error("$TAG#load ProFitXSDK is not initialized")
            // The listener receives SDK_NOT_INITIALIZED only if one is set.
            PFXError.SDK_NOT_INITIALIZED.let { error ->
                mListener?.let {
                    it.onPfxError(code = error.code, message = error.message)
                    return
                }
            }
        }
    }

    /**
     *
     * @param extras
     */
    fun setUserExtras(extras: Map<String, String>) {
        // Only the "extid1" key is read; if it is absent, the previous extId is kept.
        val extId1 = extras["extid1"]
        if (extId1 != null) extId = extId1
    }

    override fun didFailLoadWithError(
        webview: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        // Only negative codes are logged, but every error is forwarded. A null description falls
        // back to the WEB_VIEW_ERROR message.
        if (errorCode < 0) LoggerBase.error("$TAG#onReceivedError $errorCode $failingUrl")
        mListener?.onPfxError(errorCode, description ?: PFXError.WEB_VIEW_ERROR.message)
    }

    @RequiresApi
    override fun didFailLoadWithError(
        webview: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // Sub-resource failures are ignored; only main-frame errors reach the listener.
        if (request == null || !request.isForMainFrame) return
        LoggerBase.error("$TAG#onReceivedError $error ${request.url}")
        // A null error falls back to WEB_VIEW_ERROR's code and message.
        error?.let {
            mListener?.onPfxError(code = it.errorCode, message = it.description.toString())
        } ?: run {
            PFXError.WEB_VIEW_ERROR.let {
                mListener?.onPfxError(code = it.code, message = it.message)
            }
        }
    }

    /**
     * Returns true, meaning the web view does not load the URL, for every case except ad-domain
     * URLs. Null or empty URLs also return true. The checks run in this order, so a URL matching
     * several of them takes the first branch.
     */
    override fun takeOverUrlLoading(context: Context, webview: WebView?, url: String?): Boolean {
        url?.takeIf { it.isNotEmpty() }?.let {
            try {
                if (PFXURLUtil.isPfxAdBridge(it)) {
                    val now: Long = System.currentTimeMillis()
                    // Example: lastClickMillis 10000 and now 10500 gives 500 < 1000, so the click
                    // is swallowed. At 11200 it is accepted and recorded.
                    val isClickTooFrequent: Boolean = (now - lastClickMillis) < 1000

                    if (!isClickTooFrequent) {
                        lastClickMillis = now
                    } else {
                        return true
                    }

                    // The listener hears the click before the bridge acts. Bridge interaction
                    // locks the class object, so it is serialized across all instances.
                    mListener?.onPfxAdClicked()
                    synchronized(PFXResponsiveAdView::class.java) {
                        PFXJSBridge.extractBridgeParams(it)?.let { bridgeParams ->
                            PFXJSBridge.instance
                                .interact(bridgeParams = bridgeParams, currentActivity = context)
                        }
                    }
                } else if (PFXURLUtil.isPfxAdRendered(it)) {
                    /// オーバーライドされたURLが pfx.ad.rendered だったら
                    mListener?.onPfxAdRendered()
                    // The listener is called before the flag is set, so in-view events start only
                    // after onPfxAdRendered returns.
                    adRendered = true
                } else if (PFXURLUtil.isPfxAdError(it)) {
                    // Reports NO_AD; the method returns true whether or not a listener exists.
                    PFXError.NO_AD.let { error ->
                        mListener?.let { listener ->
                            listener.onPfxError(code = error.code, message = error.message)
                            return true
                        }
                    }
                } else if (PFXURLUtil.isPfxAdSetup(it)) {
                    // オーバーライドされたURLが pfx.ad.setup だったら
                    // js bridge load
                    loadJSIfNeeded(webview)
                } else if (PFXURLUtil.isPfxDomain(it)) {
                    // Ad-domain URLs are the only ones the web view loads itself.
                    return false
                } else if (!PFXURLUtil.isPfxAdUsedup(it)
                    && PFXURLUtil.canOpenUrl(it)
                ) {
                    // This throttle shares lastClickMillis with ad clicks, so a mark click within
                    // 1 s of an ad click is swallowed.
                    val now: Long = System.currentTimeMillis()
                    val isClickTooFrequent: Boolean = (now - lastClickMillis) < 1000

                    if (!isClickTooFrequent) lastClickMillis = now
                    else return true

                    mListener?.onPfxPrMarkClicked()
                    val intent =
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(it)
                        )
                    // NEW_TASK is required when starting an activity from a context that may not
                    // be an Activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivityWithSafeDkLog(context, intent)
                }
            } catch (e: Exception) {
                // Exceptions are logged, and the method still returns true.
                LoggerBase.error(e.toString())
            }
        }
        return true
    }

    override fun jsBridgeLoaded() {
        // Marks the bridge as loaded, so a later loadJSIfNeeded does not inject the script again.
        jsBridgeReady = true
    }

    override fun loadJSIfNeeded(webview: WebView?) {
        // The flag is set before loadUrl, so repeated setup signals inject the script at most once
        // per load.
        if (!jsScript.isNullOrEmpty() && !jsBridgeReady) {
            jsBridgeReady = true
            webview?.loadUrl("javascript:" + jsScript)
        }
    }
}
