package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.WebSDK

import android.webkit.WebView
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.PFXThreadUtil
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.HashMapEX
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.BidRequest.PFXBidRequestDeviceCreator

/**
 * Feeds the device-info callback into setCookieParams, passing deviceParams as cookieUrl and
 * extras as cookieParams.
 */
internal class PFXAdCallRequestParamsDeviceListener(
    private val extras: HashMapEX?,
    private val listener: PFXAdCallRequestParamsUtil.PFXAdCallRequestParamsListener?,
    private val webView: WebView
) : PFXBidRequestDeviceCreator.PFXBidRequestDeviceListener {
    override fun onLoadedAdvertisingInfo(deviceParams: String) {
        // The WebView and its context are only touched inside this main-thread runnable, whatever
        // thread delivers the advertising info.
        PFXThreadUtil.getInstance().runOnMainThread(Runnable { // set cookie params
            val applicationContext = webView.context.applicationContext
            PFXAdCallRequestParamsUtil.setCookieParams(
                applicationContext,
                webView,
                deviceParams,
                extras, listener
            )
        })
    }
}
