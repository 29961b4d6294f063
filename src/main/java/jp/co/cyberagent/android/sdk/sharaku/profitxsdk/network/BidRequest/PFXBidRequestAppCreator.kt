/*
 * Reads the host app's package name and version code from the Context and encodes them as one
 * compact JSON object with keys name, bundle and ver. The name key repeats the package name, so it
 * always matches bundle.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.BidRequest

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

object PFXBidRequestAppCreator {
    fun getBundle(context: Context): String {
        return context.packageName
    }
    fun getName(context: Context):String {
        return getBundle(context)
    }
    fun getVer(context: Context): String {
        val packageManager = context.packageManager
        // An unknown package yields the version text "0" instead of an exception.
        val packageInfo = try { packageManager.getPackageInfo(context.packageName, 0) } catch (e: PackageManager.NameNotFoundException) { return "0" }
        // From API 28 the long version code is used, which also carries the major version in its
        // upper 32 bits.
        return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode else packageInfo.versionCode).toString()
    }
    fun getParameter(context: Context): String {
        val json = Json.Default
        return json.encodeToString(
            json.serializersModule.serializer(),
            AppData(getName(context), getBundle(context), getVer(context))
        )
    }
    @Serializable internal data class AppData(val name: String, val bundle: String, val ver: String)
}
