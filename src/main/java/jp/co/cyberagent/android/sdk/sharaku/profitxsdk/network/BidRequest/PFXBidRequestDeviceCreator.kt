/*
 * Builds the device section of a bid request as a JSON string and passes it to a listener.
 * getParameter collects device facts through the small getters, fills a DeviceData, and encodes it
 * with kotlinx Json. If pfxAdID already holds a non-empty ID, the listener is answered straight
 * away from the cached pfxAdID and limitAdTracking. Otherwise PFXAdvertisingIdClient loads
 * advertising info and the listener is answered from its callback. A successful load with a
 * non-empty ID is stored in this object's shared state, so later calls skip the load.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.BidRequest

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.PFXAdvertisingIdClient
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.PFXPolyfill

import kotlin.math.roundToInt

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object PFXBidRequestDeviceCreator {
    /**
     * Property names become the JSON keys as written. With the default Json, a property that
     * equals its default is left out, so ifa is omitted when null.
     */
    @Serializable
    data class DeviceData(
        val make: String,
        val model: String,
        val os: String,
        val osv: String,
        val h: Int,
        val w: Int,
        val ppi: Int,
        val pxratio: Float,
        val hwv: String,
        val carrier: String,
        val ifa: String? = null,
        val dnt: Int,
        val ext: DeviceExtData,
    )

    /**
     * gmsVer is written under the key "gms_ver". error is only set on the failure path and is
     * omitted while it is null.
     */
    @Serializable
    data class DeviceExtData(
        val uuid: String,
        @SerialName("gms_ver")
        val gmsVer: String,
        val error: String? = null,
    )


    /**
     * Shared cache across all callers of this object. An empty value means no advertising ID has
     * been stored yet, and it is written only in onSuccess.
     */
    var pfxAdID = ""
    /**
     * Only read when pfxAdID is non-empty. It is stored together with pfxAdID.
     */
    var limitAdTracking = false

    /**
     * Each screen getter builds a new DisplayMetrics, so one device object queries the display
     * four times.
     */
    @Suppress("DEPRECATION")
    private fun getDisplayMetrics(context: Context): DisplayMetrics {
        val displayMetrics = DisplayMetrics()
        // On API 30 and above, the display comes from the context. A context that is not tied to a
        // display throws UnsupportedOperationException, which falls back to the older path. A null
        // display returns the metrics unfilled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                context.display?.getRealMetrics(displayMetrics)
            } catch (e: UnsupportedOperationException) {
                PFXPolyfill.getDisplayMetricsOld(context, displayMetrics)
            }
        } else {
            PFXPolyfill.getDisplayMetricsOld(context, displayMetrics)
        }
        return displayMetrics
    }

    fun getBrand(): String {
        return Build.BRAND ?: ""
    }

    fun getModel(): String {
        return Build.MODEL ?: ""
    }

    fun getOs(): String {
        return "Android"
    }

    fun getOsVersion(): String {
        return Build.VERSION.RELEASE ?: ""
    }

    fun getScreenHeight(context: Context): Int {
        return getDisplayMetrics(context).heightPixels
    }

    fun getScreenWidth(context: Context): Int {
        return getDisplayMetrics(context).widthPixels
    }

    fun getPpi(context: Context): Int {
        return getDisplayMetrics(context).densityDpi
    }

    fun getPxRatio(context: Context): Float {
        // Rounds density to one decimal. For example, 2.625 becomes 26.25, rounds to 26, and is
        // returned as 2.6. roundToInt throws on NaN, which yields 0.
        val ratio = getDisplayMetrics(context).density * 10
        return try {
            ratio.roundToInt() / 10F
        } catch (e: IllegalArgumentException) {
            0F
        }
    }

    fun getGmsVersion(context: Context): String {
        val gmsVersion: String
        try {
            // Reads the installed Google Play services package. It uses longVersionCode on API 28
            // and above, and the older versionCode below that. If the package is missing, it
            // returns "unknown".
            val pInfo = context.packageManager.getPackageInfo("com.google.android.gms", 0)
            gmsVersion =
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pInfo.longVersionCode.toString() else pInfo.versionCode.toString())
        } catch (e: PackageManager.NameNotFoundException) {
            return "unknown"
        }

        return gmsVersion
    }

    /**
     * Returns the same Build.MODEL value that getModel returns, but without the empty-string
     * fallback.
     */
    fun getHwv(context: Context): String {
        return Build.MODEL
    }

    /**
     * Returns Build.BRAND, the same value that getBrand returns.
     */
    fun getCarrier(context: Context): String {
        return Build.BRAND
    }

    /**
     * Maps true to 1 and false to 0 for the dnt field.
     */
    fun getDnt(value: Boolean) = if (value) 1 else 0

    interface PFXBidRequestDeviceListener {
        fun onLoadedAdvertisingInfo(device: String)
    }

    fun getParameter(context: Context, listener: PFXBidRequestDeviceListener) {
        // Cached path, which answers synchronously without contacting the advertising ID client.
        if (!TextUtils.isEmpty(pfxAdID)) {
            val data = DeviceData(
                make = getBrand(),
                model = getModel(),
                os = getOs(),
                osv = getOsVersion(),
                h = getScreenHeight(context),
                w = getScreenWidth(context),
                ppi = getPpi(context),
                pxratio = getPxRatio(context),
                hwv = getHwv(context),
                carrier = getCarrier(context),
                ifa = pfxAdID,
                dnt = getDnt(limitAdTracking),
                ext = DeviceExtData(
                    uuid = PFXAdvertisingIdClient.getUuid(context),
                    gmsVer = getGmsVersion(context),
                ),
            )
            listener.onLoadedAdvertisingInfo(Json.encodeToString(data))
            return
        }


        PFXAdvertisingIdClient.instance.loadAdvertisingInfo(context,
            object : PFXAdvertisingIdClient.PFXAdIdListener {
                override fun onFailure(errMsg: String) {
                    // Failure path: ifa is null, so it is omitted from the JSON, dnt is forced to
                    // 1, and the error message is carried in ext.
                    val device = DeviceData(
                        make = getBrand(),
                        model = getModel(),
                        os = getOs(),
                        osv = getOsVersion(),
                        h = getScreenHeight(context),
                        w = getScreenWidth(context),
                        ppi = getPpi(context),
                        pxratio = getPxRatio(context),
                        hwv = getHwv(context),
                        carrier = getCarrier(context),
                        ifa = null,
                        dnt = getDnt(true),
                        ext = DeviceExtData(
                            uuid = PFXAdvertisingIdClient.getUuid(context),
                            gmsVer = getGmsVersion(context),
                            error = errMsg,
                        ),
                    )
                    listener.onLoadedAdvertisingInfo(Json.encodeToString(device))
                }

                override fun onSuccess(info: PFXAdvertisingIdClient.Info) {
                    val id = info.adID
                    val device = DeviceData(
                        make = getBrand(),
                        model = getModel(),
                        os = getOs(),
                        osv = getOsVersion(),
                        h = getScreenHeight(context),
                        w = getScreenWidth(context),
                        ppi = getPpi(context),
                        pxratio = getPxRatio(context),
                        hwv = getHwv(context),
                        carrier = getCarrier(context),
                        ifa = id,
                        dnt = getDnt(info.isLimitAdTracking),
                        ext = DeviceExtData(
                            uuid = PFXAdvertisingIdClient.getUuid(context),
                            gmsVer = getGmsVersion(context),
                        ),
                    )
                    val str = Json.encodeToString(device)
                    // Only a non-empty ID is cached. An empty ID is still sent in this response,
                    // but the next call loads the info again.
                    if (!TextUtils.isEmpty(id)) {
                        pfxAdID = id
                        limitAdTracking = info.isLimitAdTracking
                    }
                    listener.onLoadedAdvertisingInfo(str)
                }
            })
    }

}
