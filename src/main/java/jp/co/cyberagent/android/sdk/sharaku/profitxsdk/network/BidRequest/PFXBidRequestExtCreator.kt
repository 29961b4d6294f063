/*
 * Encodes the SDK version, the configured environment (through its toString) and a fixed SDK type
 * as one compact JSON object, taking the values from ProFitXSDK and PFXBuildConfigure.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.BidRequest

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.ProFitXSDK
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.PFXBuildConfigure

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

object PFXBidRequestExtCreator {
    fun parameter(): String {
        val json = Json.Default
        return json.encodeToString(
            json.serializersModule.serializer(),
            ExtData(
                sdkVer = ProFitXSDK.SDK_VERSION,
                sdkEnv = PFXBuildConfigure.PFX_NATIVE_AD_ENV.toString(),
                sdkType = "delivery_sdk"
            )
        )
    }
    /**
     * SerialName maps the fields to snake_case keys, so the output has the form
     * {"sdk_ver":"…","sdk_env":"…","sdk_type":"delivery_sdk"}.
     */
    @Serializable internal data class ExtData(
        @SerialName("sdk_ver") val sdkVer: String,
        @SerialName("sdk_env") val sdkEnv: String,
        @SerialName("sdk_type") val sdkType: String
    )
}
