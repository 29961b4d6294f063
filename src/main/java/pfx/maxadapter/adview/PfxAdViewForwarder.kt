/*
 * Implements the responsive ad view's listener by turning its three events into MAX adapter
 * callbacks. An error becomes a load failure, a render becomes a load success that carries the
 * view, and a click is passed straight through.
 */
package pfx.maxadapter.adview

import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk.PFXResponsiveAdView

/** Relays a responsive ad view's results to the MAX listener. */
class PfxAdViewForwarder(
    private val listener: MaxAdViewAdapterListener,
    private val adView: PFXResponsiveAdView
) : PFXResponsiveAdView.PFXAdWebViewListener {
    override fun onPfxError(code: Int, message: String) {
        // The PFX code and message travel as the third-party error under MAX's UNSPECIFIED.
        listener.onAdViewAdLoadFailed(MaxAdapterError(MaxAdapterError.UNSPECIFIED, code, message))
    }

    /**
     * The adView given at construction is the one reported as loaded, so it must be the view this
     * forwarder listens to.
     */
    override fun onPfxAdRendered() = listener.onAdViewAdLoaded(adView)

    override fun onPfxAdClicked() = listener.onAdViewAdClicked()
}
