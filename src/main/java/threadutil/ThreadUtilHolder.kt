/*
 * Creates one PFXThreadUtil when the object is first accessed and shares it across the process.
 */
package threadutil

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.PFXThreadUtil

/** Holds the one shared PFXThreadUtil. */
object ThreadUtilHolder {
    val instance = PFXThreadUtil()
}
