/*
 * Handles the native side of a JavaScript bridge for ad WebViews. It supplies the bridge script,
 * parses command URLs whose query is a JSON object into BridgeParams, and runs the open command on
 * the main thread. Calls into the page go through javascript: URLs: updateInViewRect sends rect
 * geometry converted to dp, and showSynchronizedAd calls the page's bridge directly.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk

import inview.OpenBridgeTask
import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.webkit.WebView
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.PFXThreadUtil
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.LoggerBase
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.roundToInt

class PFXJSBridge {
    /**
     * Filled from PFXJSBridgeJsString on the first request and reused after that; the shared
     * instance keeps one copy.
     */
    private var bridgeJsString: String? = null

    class IProperties {
        var width = 0
        var height = 0
        var useCustomClose: Boolean = false
        var isModal: Boolean = false
        var url: String? = null
        var appId: String? = null
    }

    class BridgeParams {
        var command: String? = null
        var properties: IProperties? = null
        var callback: String? = null
    }

    fun getPFXBridgeJSString(context: Context): String {
        // cache
        if ((bridgeJsString == null) || bridgeJsString!!.isEmpty()) {
            bridgeJsString = PFXJSBridgeJsString.pfxBridgeJSString
        }
        return bridgeJsString!!
    }

    fun interact(bridgeParams: BridgeParams, currentActivity: Context) {
        // Only open is acted on; a missing command arrives as an empty string from
        // extractBridgeParams and is ignored.
        if (bridgeParams.command == "open") {
            open(bridgeParams, currentActivity)
        }
    }

    fun open(bridgeParams: BridgeParams, currentActivity: Context?) {
        if (null == currentActivity)
            return

        // A null context or a missing properties object opens nothing.
        val props = bridgeParams.properties ?: return

        val appId = props.appId
        val url = props.url
        val extraFlags = 0
        PFXThreadUtil.getInstance().runOnMainThread(OpenBridgeTask(currentActivity, appId, extraFlags, url))
    }

    // utils
    companion object {

        val instance = PFXJSBridge()

        /**
         * convert a pixel size to DP
         * @param size the size of pixel to be converted
         * @param context Context that holds a DisplayMetrics reference
         * @return the size converted to DP unit
         */
        fun convertPxToDp(size: Int, context: Context): Int {
            val screenDensity = context.resources.displayMetrics.density
            val sizeInDp = size / screenDensity

            // Divides by density and rounds to the nearest whole number: 100 px at density 3.0
            // gives 33.33, so 33, and 301 px at 2.0 gives 150.5, so 151.
            return sizeInDp.roundToInt()
        }

        /**
         * extract bridge params from a given URL string
         * @param url the source URL to extractBridge params
         * @return a BridgeParams object
         */
        fun extractBridgeParams(url: String?): BridgeParams? {
            if (null == url || url.isEmpty()) return null

            val params = BridgeParams()
            val uri = Uri.parse(url)
            // uri.query is the decoded text after the question mark, and it must itself be a whole
            // JSON object; a URL without a query returns null.
            val queryString = uri.query ?: return null

            // extract json from 'query' string
            var jo: JSONObject? = null
            try {
                // Malformed JSON is logged and yields null rather than partial params.
                jo = JSONObject(queryString)
            } catch (ex: JSONException) {
                LoggerBase.error("extractBridgeParams queryString parse failed:$ex")
                return null
            }

            // command
            params.command = jo.optString("command")

            // properties
            val joProperties = jo.optJSONObject("properties")
            // Absent keys fall back to the org.json defaults of 0, false or an empty string, so
            // url and appId are never null when properties exist.
            if (joProperties != null) {
                val properties = IProperties()
                properties.width = joProperties.optInt("width")
                properties.height = joProperties.optInt("height")
                properties.useCustomClose = joProperties.optBoolean("useCustomClose")
                properties.isModal = joProperties.optBoolean("isModal")
                properties.url = joProperties.optString("url")
                properties.appId = joProperties.optString("appId")
                params.properties = properties
            }

            // callback
            params.callback = jo.optString("callback")

            return params
        }

        /**
         * Both bridge calls lock the companion object, so these two never run at the same time as
         * each other.
         */
        @Synchronized
        fun showSynchronizedAd(webView: WebView) {
            // pfxbridge.showSynchronizedAd()
            webView.loadUrl("javascript:pfxbridge.showSynchronizedAd()")
        }

        @Synchronized
        fun updateInViewRect(
            isGetTargetView: Boolean,
            targetViewRect: Rect,
            appVisibleRect: Rect,
            webview: WebView
        ) {
            val context = webview.context

            // State 0 is sent when isGetTargetView is true, and 1 otherwise.
            var webViewVisibilityState = 0
            if (!isGetTargetView) {
                webViewVisibilityState = 1
            }

            // convert Px to DP
            var sTargetViewRect =
                "{\"Width\" : " + convertPxToDp(targetViewRect.width(), context) +
                        ", \"Height\" : " + convertPxToDp(targetViewRect.height(), context) +
                        ", \"Y\" : " + convertPxToDp(targetViewRect.top, context) +
                        ", \"X\" : " + convertPxToDp(targetViewRect.left, context) + "}"

            // Each rect becomes a JavaScript object literal in dp; a 300 by 150 px rect at left
            // 30, top 60 with density 3.0 gives Width 100, Height 50, Y 20, X 10.
            var sAppVisibleRect =
                "{\"Width\" : " + convertPxToDp(appVisibleRect.width(), context) +
                        ", \"Height\" : " + convertPxToDp(appVisibleRect.height(), context) +
                        ", \"Y\" : " + convertPxToDp(appVisibleRect.top, context) +
                        ", \"X\" : " + convertPxToDp(appVisibleRect.left, context) + "}"

            // pfxbridge.prv_updateInViewRect(...)
            webview.loadUrl(
                ("javascript:pfxbridge.prv_updateInViewRect(" + webViewVisibilityState + "," + sTargetViewRect + ","
                        + sAppVisibleRect + ")")
            )
        }
    }


}
