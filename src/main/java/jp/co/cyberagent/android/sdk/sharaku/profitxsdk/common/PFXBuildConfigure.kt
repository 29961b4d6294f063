/*
 * Fixes the environment constant that is read when choosing ad hosts; here it is always PRD.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common

/** Build environment that selects the ad hosts; a shipped build is PRD. */
object PFXBuildConfigure {
    enum class PFXBuildEnv { DEV, STG, PRD }

    val PFX_NATIVE_AD_ENV: PFXBuildEnv = PFXBuildEnv.PRD
}
