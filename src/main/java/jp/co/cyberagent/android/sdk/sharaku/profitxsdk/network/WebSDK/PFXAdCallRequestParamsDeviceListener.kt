package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.WebSDK

import android.webkit.WebView
import app.dispatch.DispatchTask
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.PFXThreadUtil
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.HashMapEX
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.BidRequest.PFXBidRequestDeviceCreator

/**
 * Writes the device-info cookie (pfx_req_device, added to extras) and then tells the listener of
 * success.
 */
internal class PFXAdCallRequestParamsDeviceListener(
    private val extras: HashMapEX?,
    private val listener: PFXAdCallRequestParamsUtil.PFXAdCallRequestParamsListener?,
    private val webView: WebView
) : PFXBidRequestDeviceCreator.PFXBidRequestDeviceListener {
    override fun onLoadedAdvertisingInfo(deviceParams: String) {
        // The WebView and its context are only touched inside this main-thread runnable, whatever
        // thread delivers the advertising info. It is queued behind the sub thread's cookie writes,
        // so the page loads only once the user cookie is set too.
        PFXThreadUtil.getInstance().runOnSubThread(Runnable {
            PFXThreadUtil.getInstance().runOnMainThread(DispatchTask(extras, deviceParams, listener, webView, 7))
        })
    }
}
