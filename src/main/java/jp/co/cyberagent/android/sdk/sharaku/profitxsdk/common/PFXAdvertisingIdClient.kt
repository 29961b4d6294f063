/*
 * Exposes a shared advertising-id client. loadAdvertisingInfo queues a TaskRunner on the
 * advertising-id thread of PFXThreadUtil, and results come back through PFXAdIdListener. The
 * companion getUuid keeps one random UUID in private preferences.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common

import android.content.Context
import android.content.SharedPreferences
import app.dispatch3.TaskRunner
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.PFXThreadUtil
import adid.AdvertisingIdClientHolder
import java.util.UUID

class PFXAdvertisingIdClient {
  class Info(val adID: String, val isLimitAdTracking: Boolean)

  companion object {
    @JvmStatic
    val instance: PFXAdvertisingIdClient = AdvertisingIdClientHolder.instance

    fun getUuid(context: Context): String {
      val prefs: SharedPreferences = context.getSharedPreferences("profitx_ad_info", Context.MODE_PRIVATE)
      val newUuid = UUID.randomUUID().toString()
      // Reuse the stored id, falling back to a freshly generated one
      val uuidStr = prefs.getString("uuid", newUuid) ?: newUuid
      prefs.edit().apply {
        // Writing the value back stores a first-time UUID, so later calls return the same string.
        // For an id that is already stored, this rewrites the same value.
        putString("uuid", uuidStr)
        apply()
      }
      return uuidStr
    }
  }

  fun loadAdvertisingInfo(context: Context, adIdListener: PFXAdIdListener) {
    // 5 selects the task variant run by TaskRunner
    PFXThreadUtil.getInstance().runAdvertisingIdClientThread(
      TaskRunner(5, context, adIdListener)
    )
  }

  interface PFXAdIdListener {
    fun onSuccess(info: Info)

    fun onFailure(message: String)
  }
}
