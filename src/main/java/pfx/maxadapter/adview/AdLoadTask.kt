/*
 * A Runnable that asks PFXMediationAdapter to load a responsive ad for the given activity, format
 * and listener, with the ids stored at construction.
 */
package pfx.maxadapter.adview

import android.app.Activity
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener
import jp.co.cyberagent.android.sdk.sharaku.pfxmaxadapter.PFXMediationAdapter
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.PFXAdvertisingIdClient

/**
 * Runs on the main thread once the advertising info is loaded (ifaRequired): loads the responsive
 * ad as AdTask kind 1 does.
 */
class AdLoadTask(
    info: PFXAdvertisingIdClient.Info,
    private val listener: MaxAdViewAdapterListener,
    private val adapter: PFXMediationAdapter,
    private val activity: Activity,
    private val format: MaxAdFormat,
    private val tagId: String?,
    private val mediumId: String?,
    private val pageId: String?
) : Runnable {
    override fun run() {
        // Null tag, medium or page ids are passed as empty strings, so the adapter never receives
        // null.
        adapter.loadResponsiveAd(activity, listener, format, tagId ?: "", mediumId ?: "", pageId ?: "")
    }
}
