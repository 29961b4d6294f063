/*
 * Fills the caller's DisplayMetrics in place from the default display of the WindowManager that
 * the given context provides.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common

import android.content.Context
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager

class PFXPolyfill {
  companion object {
    fun getDisplayMetricsOld(context: Context, outMetrics: DisplayMetrics) {
      val wm: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
      val defaultDisplay: Display = wm.defaultDisplay
      defaultDisplay.getMetrics(outMetrics)
    }
  }
}
