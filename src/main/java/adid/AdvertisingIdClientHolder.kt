package adid

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.PFXAdvertisingIdClient

/** Holds the one shared PFXAdvertisingIdClient. */
object AdvertisingIdClientHolder {
    val instance = PFXAdvertisingIdClient()
}
