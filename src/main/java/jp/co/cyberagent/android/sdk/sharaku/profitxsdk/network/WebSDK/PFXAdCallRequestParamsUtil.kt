package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.WebSDK

import android.content.Context
import android.graphics.Color
import android.webkit.WebView
import app.bridge.BackgroundTask
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.PFXThreadUtil

object PFXAdCallRequestParamsUtil {
    @JvmStatic
    fun setCookieParams(
        context: Context,
        webView: WebView,
        extId: String? = null,
        userEids: Map<String, Any?>? = null,
        paramsListener: PFXAdCallRequestParamsListener? = null
    ) {
        // WebView settings must be changed on the main thread. The app, ext, device and user
        // cookies are then written on the sub thread, and onSuccess fires once the device cookie
        // is set (PFXAdCallRequestParamsDeviceListener).
        PFXThreadUtil.getInstance().runOnMainThread(Runnable {
            webView.setBackgroundColor(Color.TRANSPARENT)
            webView.settings.javaScriptEnabled = true
            webView.settings.mediaPlaybackRequiresUserGesture = false
            PFXThreadUtil.getInstance().runOnSubThread(BackgroundTask(context, webView, extId, userEids, paramsListener))
        })
    }

    interface PFXAdCallRequestParamsListener {
        fun onSuccess()
    }
}
