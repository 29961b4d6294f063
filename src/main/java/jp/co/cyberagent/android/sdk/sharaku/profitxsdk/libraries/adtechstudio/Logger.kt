/*
 * Holds a mutable global log level that starts at 0, plus numeric level constants in which NOTICE
 * and WARN share the value 3.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

class Logger : LoggerDumpSupport() {
    companion object {
        var level = 0
        const val LEVEL_FATAL = 1
        const val LEVEL_ERROR = 2
        const val LEVEL_NOTICE = 3
        const val LEVEL_WARN = 3
        const val LEVEL_DEBUG = 4
        const val LEVEL_TRACE = 5
    }
}
