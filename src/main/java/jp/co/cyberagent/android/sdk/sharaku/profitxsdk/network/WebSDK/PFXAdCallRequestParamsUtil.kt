package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.WebSDK

import android.content.Context
import android.graphics.Color
import android.webkit.WebView
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.PFXThreadUtil

internal object PFXAdCallRequestParamsUtil {
    @JvmStatic
    fun setCookieParams(
        context: Context,
        webView: WebView,
        cookieUrl: String? = null,
        cookieParams: Map<String, Any?>? = null,
        paramsListener: PFXAdCallRequestParamsListener? = null
    ) {
        // WebView settings must be changed on the main thread. onSuccess fires only after the
        // transparent background, JavaScript and autoplay settings are in place.
        PFXThreadUtil.getInstance().runOnMainThread(Runnable {
            webView.setBackgroundColor(Color.TRANSPARENT)
            webView.settings.javaScriptEnabled = true
            webView.settings.mediaPlaybackRequiresUserGesture = false
            paramsListener?.onSuccess()
        })
    }

    interface PFXAdCallRequestParamsListener {
        fun onSuccess()
    }
}
