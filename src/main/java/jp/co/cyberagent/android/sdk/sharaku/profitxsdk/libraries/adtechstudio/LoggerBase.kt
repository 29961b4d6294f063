/*
 * Static logging helpers that map an Android log priority to a Logger threshold and print only
 * when Logger.level reaches it. The formatted overload builds its text with String.format and then
 * goes through the same check. The class overload puts SimpleName#method in front of the message.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

import android.util.Log

/** Logging base of Logger: a line is written only when Logger.level reaches its level. */
open class LoggerBase {
    companion object {
        private const val TAG = "ProFitXSDK"

        @JvmStatic
        fun debug(message: String) = execute(Log.DEBUG, TAG, message)

        @JvmStatic
        fun error(message: String) = execute(Log.ERROR, TAG, message)

        /**
         * The tag stays fixed; for a class Foo and method load, the line reads "Foo#load "
         * followed by the message.
         */
        @JvmStatic
        fun error(clazz: Class<*>, method: String, message: String) =
            execute(Log.ERROR, TAG, clazz.simpleName + "#" + method + " " + message)

        /** Logs [message] verbatim. */
        @JvmStatic
        fun execute(priority: Int, tag: String, message: String) {
            // INFO shares the WARN threshold, so there is no separate info level; ASSERT and any
            // unknown priority fall to the error threshold.
            val needed = when (priority) {
                Log.VERBOSE -> Logger.LEVEL_TRACE
                Log.DEBUG -> Logger.LEVEL_DEBUG
                Log.INFO, Log.WARN -> Logger.LEVEL_WARN
                else -> Logger.LEVEL_ERROR
            }
            // A line is printed when Logger.level is numerically at least the constant required
            // for its priority.
            if (Logger.level >= needed) Log.println(priority, tag, message)
        }

        /**
         * String.format runs before the level check, so the formatting cost is paid even when
         * nothing is printed.
         */
        @JvmStatic
        fun execute(priority: Int, tag: String, format: String, vararg args: Any) =
            execute(priority, tag, String.format(format, *args))
    }
}
