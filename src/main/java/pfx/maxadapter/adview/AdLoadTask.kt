package pfx.maxadapter.adview

import android.app.Activity
import android.text.TextUtils
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener
import jp.co.cyberagent.android.sdk.sharaku.pfxmaxadapter.PFXMediationAdapter
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.PFXAdvertisingIdClient
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.BidRequest.PFXBidRequestDeviceCreator

/**
 * Runs on the main thread once the advertising info is loaded (ifaRequired): caches the id for the
 * device bid request, then loads the responsive ad as AdTask kind 1 does.
 */
class AdLoadTask(
    private val info: PFXAdvertisingIdClient.Info,
    private val listener: MaxAdViewAdapterListener,
    private val adapter: PFXMediationAdapter,
    private val activity: Activity,
    private val format: MaxAdFormat,
    private val tagId: String?,
    private val mediumId: String?,
    private val pageId: String?
) : Runnable {
    override fun run() {
        if (!TextUtils.isEmpty(info.adID)) {
            PFXBidRequestDeviceCreator.pfxAdID = info.adID
            PFXBidRequestDeviceCreator.limitAdTracking = info.isLimitAdTracking
        }
        adapter.loadResponsiveAd(activity, listener, format, tagId ?: "", mediumId ?: "", pageId ?: "")
    }
}
