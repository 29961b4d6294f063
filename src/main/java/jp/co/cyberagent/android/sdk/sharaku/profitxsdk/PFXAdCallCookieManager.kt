package jp.co.cyberagent.android.sdk.sharaku.profitxsdk

import android.webkit.CookieManager
import android.webkit.WebView
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.PFXBuildConfigure
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.PFXCalendarUtil

object PFXAdCallCookieManager {

    val cookieUrl: String
        get() = when (PFXBuildConfigure.PFX_NATIVE_AD_ENV) {
            // Only DEV and STG are matched; any other environment value uses the production scheme
            // and domain.
            PFXBuildConfigure.PFXBuildEnv.DEV -> String.format("%s://%s", ProFitXSDK.PFX_AD_REQUEST_SCHEME_DEV, ProFitXSDK.PFX_AD_REQUEST_DOMAIN_DEV)
            PFXBuildConfigure.PFXBuildEnv.STG -> String.format("%s://%s", ProFitXSDK.PFX_AD_REQUEST_SCHEME_STG, ProFitXSDK.PFX_AD_REQUEST_DOMAIN_STG)
            else -> String.format("%s://%s", ProFitXSDK.PFX_AD_REQUEST_SCHEME_PRD, ProFitXSDK.PFX_AD_REQUEST_DOMAIN_PRD)
        }

    fun setCookie(webView: WebView, cookieUrl: String, data: String) {
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)

        // The data is written as given, followed by an expires attribute, e.g. "a=b" becomes "a=b;
        // expires=<time>; " with the time built by PFXCalendarUtil from 300.
        val rawCookieString = String.format("%s; expires=%s; ", data, PFXCalendarUtil.toStringTimeIntervalSinceNow(300))
        CookieManager.getInstance().setCookie(cookieUrl, rawCookieString)
        // flush writes the cookie store to persistent storage right away, instead of waiting for
        // the WebView to do it.
        CookieManager.getInstance().flush()
    }
}
