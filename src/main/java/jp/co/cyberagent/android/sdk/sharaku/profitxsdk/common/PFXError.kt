/*
 * Pairs each SDK failure with a numeric code and text; PfxAdViewForwarder puts both into the MAX
 * error as the third-party code and message.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common

/** SDK errors handed to PFXAdWebViewListener.onPfxError(code, message). */
enum class PFXError(val code: Int, val message: String) {
    INTERNAL_ERROR(1000, "internal error"),
    SDK_NOT_INITIALIZED(1001, "ProFitXSDK is not initialized"),
    WEB_VIEW_ERROR(1002, "web view error"),
    NO_AD(1003, "no ad"),
}
