/*
 * Classifies URLs for the ad SDK. It checks whether the scheme contains "http", whether the host
 * is the ad-request domain of the current build environment or a subdomain of it, and which pfx
 * custom scheme a URL carries. When parsing throws, the URL counts as having no scheme or no host.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils

import android.net.Uri
import android.text.TextUtils
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.ProFitXSDK
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.PFXBuildConfigure

object PFXURLUtil {

  private fun getSchemePrefix(url: String): String {
    return try {
      val scheme = Uri.parse(url).scheme
      scheme?.let { "$scheme:" } ?: ""
    } catch (e: Exception) {
      ""
    }
  }

  @JvmStatic
  fun canOpenUrl(url: String): Boolean {
    val scheme = try {
      Uri.parse(url).scheme
    } catch (e: Exception) {
      null
    } ?: ""
    // This is a substring test on the scheme, so "http", "https" and any scheme containing "http"
    // pass. An empty or unparsable scheme fails.
    return TextUtils.indexOf(scheme, "http", 0) >= 0 || TextUtils.indexOf(scheme, "https", 0) >= 0
  }

  @JvmStatic
  fun isPfxDomain(url: String): Boolean {
    if (!canOpenUrl(url)) return false

    val env = PFXBuildConfigure.PFX_NATIVE_AD_ENV
    val domain = if (env == PFXBuildConfigure.PFXBuildEnv.DEV)
      ProFitXSDK.PFX_AD_REQUEST_DOMAIN_DEV
    else if (env == PFXBuildConfigure.PFXBuildEnv.STG)
      ProFitXSDK.PFX_AD_REQUEST_DOMAIN_STG
    else
      ProFitXSDK.PFX_AD_REQUEST_DOMAIN_PRD

    val host = try {
      Uri.parse(url).host
    } catch (e: Exception) {
      null
    }

    // With domain example.com, "ad.example.com" passes through the ".$domain" suffix, while
    // "badexample.com" fails because the dot is required. Case is ignored in both checks.
    return when {
      host == null -> false
      host.equals(domain, ignoreCase = true) -> true
      host.endsWith(".$domain", ignoreCase = true) -> true
      else -> false
    }
  }

  @JvmStatic
  fun isPfxAdSetup(url: String): Boolean {
    return TextUtils.indexOf(getSchemePrefix(url), "pfx-ad-setup:", 0) >= 0
  }

  @JvmStatic
  fun isPfxAdBridge(url: String): Boolean {
    return TextUtils.indexOf(getSchemePrefix(url), "pfxbridge:", 0) >= 0
  }

  @JvmStatic
  fun isPfxAdRendered(url: String): Boolean {
    return TextUtils.indexOf(getSchemePrefix(url), "pfx-ad-rendered:", 0) >= 0
  }

  @JvmStatic
  fun isPfxAdError(url: String): Boolean {
    return TextUtils.indexOf(getSchemePrefix(url), "pfx-ad-res:", 0) >= 0
  }

  @JvmStatic
  fun isPfxAdUsedup(url: String): Boolean {
    return TextUtils.indexOf(getSchemePrefix(url), "pfx-ad-usedup:", 0) >= 0
  }
}
