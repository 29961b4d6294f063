/*
 * Holds the SDK version, the per-environment ad-request schemes and domains, and the process-wide
 * init. init registers PFXLifecycleHandler with the Application so that foreground tracking
 * starts. isInit reports whether that has happened.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk

import android.app.Application
import android.content.Context
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.LoggerBase

object ProFitXSDK {

    const val SDK_VERSION = "4.2.0"

    const val PFX_AD_REQUEST_SCHEME_DEV = "https"
    const val PFX_AD_REQUEST_DOMAIN_DEV = "s3-ap-northeast-1.amazonaws.com"

    const val PFX_AD_REQUEST_SCHEME_STG = "https"
    const val PFX_AD_REQUEST_DOMAIN_STG = "stg-cdn.adsdk.example"

    const val PFX_AD_REQUEST_SCHEME_PRD = "https"
    const val PFX_AD_REQUEST_DOMAIN_PRD = "cdn.adsdk.example"

    private var initialized: Boolean = false

    @JvmStatic
    val isInit: Boolean
        get() = initialized

    /**
     * 初期化メソッド
     * @param context Context
     */
    @JvmStatic
    @Synchronized
    fun init(context: Context?) {
        // A null context is logged and leaves the SDK uninitialized, so a later call can still
        // succeed.
        if (context == null) {
            LoggerBase.error(ProFitXSDK::class.java, "init", "context is null")
            return
        }

        // The cast throws if the application context is not an Application.
        val application = context.applicationContext as Application

        // Together with @Synchronized, the flag ensures repeated or concurrent calls register the
        // lifecycle handler only once.
        if (initialized.not()) {
            application.registerActivityLifecycleCallbacks(PFXLifecycleHandler.instance)
            initialized = true
        }
    }
}
