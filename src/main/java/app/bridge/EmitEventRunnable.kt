package app.bridge

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk.PFXJSBridge
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk.PFXResponsiveAdView

/** Sub-thread work for a PFXResponsiveAdView, selected by [kind]. */
class EmitEventRunnable(private val view: PFXResponsiveAdView, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // load(): fetch the bridge script that loadJSIfNeeded injects.
            14 -> view.jsScript = PFXJSBridge.instance.getPFXBridgeJSString(view.context)
        }
    }
}
