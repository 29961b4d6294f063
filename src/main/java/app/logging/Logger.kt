package app.logging

import android.util.Log

/** Debug logging of the database client, on when the "Firestore" tag is loggable at DEBUG. */
object Logger {
    @JvmStatic
    fun isLoggable(): Boolean = Log.isLoggable("Firestore", Log.DEBUG)

    /** Level 1 is debug, anything else a warning. */
    @JvmStatic
    fun log(level: Int, tag: String, format: String, vararg args: Any?) {
        Log.println(if (level == 1) Log.DEBUG else Log.WARN, tag, String.format(format, *args))
    }
}
