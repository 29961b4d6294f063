/*
 * Formats Android, JSON, collection and stream values as text and writes them through
 * LoggerBase.execute at the WARN level under the "vardump" tag. Every overload in the companion
 * object ends in one of the first two: it passes either a finished string or a format string with
 * arguments. Overloads that accept null write a fixed "... is null." line and return early. The
 * argument's static type picks the overload at compile time, so a value typed as Any? always takes
 * the generic toString overload.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

import android.location.Location

import java.io.InputStream

/**
 * @class LoggerDumpSupport
 * @brief LoggerクラスにVar_DumpLikeな機能を追加するクラス
 * @details 各種データをVar_Dump的にConsoleへ出力する機能を有します
 */
open class LoggerDumpSupport : LoggerBase() {
    companion object {
        /**
         * Takes text that is already built; other overloads call this one after formatting
         * themselves, for example with String.format.
         */
        fun vardump(message : String) {
            LoggerBase.execute(android.util.Log.WARN, "vardump", message)
        }
        /**
         * Forwards the format string and its arguments unchanged to LoggerBase.execute.
         */
        fun vardump(format: String, vararg params: Any) {
            LoggerBase.execute(android.util.Log.WARN, "vardump", format, *params)
        }

        fun vardump(point: android.graphics.Point?) {
            if (point == null) {
                vardump("Point is null.")
                return
            }
            vardump("( %d, %d )", point.x, point.y)
        }
        fun vardump(point: android.graphics.PointF?) {
            if (point == null) {
                vardump("Point is null.")
                return
            }
            vardump("( %.2f, %.2f )", point.x, point.y)
        }

        /**
         * Formats latitude, longitude and fix time here and logs them as a single line.
         */
        fun vardump(location: Location?) {
            if (location == null) {
                vardump("Location is null.")
                return
            }
            vardump(
                String.format(
                    "latitude is '%s', longitude is '%s', time is '%s'.",
                    location.latitude.toString(),
                    location.longitude.toString(),
                    location.time.toString()
                )
            )
        }

        /**
         * Int and Long share the "%d" format, and the vararg boxes the number.
         */
        fun vardump(number : Int) {
            vardump("%d", number)
        }

        fun vardump(number : Long) {
            vardump("%d", number)
        }

        fun vardump(inputStream: InputStream) {
            // Makes a single read of at most 65535 bytes and decodes it as UTF-8, without closing
            // the stream; any exception from reading or decoding logs the fixed failure message
            // instead.
            val buffer = ByteArray(65535) { 0 }
            try {
                val readSize = inputStream.read(buffer)
                vardump(String(buffer, 0, readSize, Charsets.UTF_8))
            }
            catch (e:Exception) {
                vardump("failed to read from InputStream.")
            }
        }

        fun vardump(property : java.util.HashMap<*,*>?) {
            if (property == null) {
                vardump("HashMap is null.")
                return
            }
            // Writes one line per entry, in the map's own iteration order, and prints a null key
            // or value as the text null.
            for (item in property) {
                vardump("'%s'=>'%s'", item.key ?: "null", item.value ?: "null")
            }
        }
        fun vardump(property: Array<java.util.HashMap<*, *>?>?) {
            // A null array writes nothing, while a null element inside it reaches the HashMap
            // overload and logs "HashMap is null.".
            property?.forEach { vardump(it) }
        }

        fun vardump(e: android.view.MotionEvent) {
            var action = ""
            // Any action other than down, up or move leaves the label empty, so the first line
            // reads getAction = ''.
            when (e.action) {
                android.view.MotionEvent.ACTION_DOWN -> action = "ACTION_DOWN"
                android.view.MotionEvent.ACTION_UP -> action = "ACTION_UP"
                android.view.MotionEvent.ACTION_MOVE -> action = "ACTION_MOVE"
            }
            vardump("getAction = '%s'", action)
            vardump("( getX(), getY() ) = ( %.2f, %.2f )", e.x, e.y)
        }

        fun vardump(property : List<*>?) {
            if (property == null) {
                vardump("List is null.")
                return
            }
            // String, Point and Camera.Size get their own formats; PointF, nested lists, maps and
            // everything else fall to the else branch.
            for (i in property) {
                when (i) {
                    is String -> {
                        vardump(i)
                    }
                    is android.graphics.Point -> {
                        vardump("( %d, %d )", i.x, i.y)
                    }
                    is android.hardware.Camera.Size -> {
                        vardump("width is '%d', height is '%d'.", i.width, i.height)
                    }
                    else -> {
                        // Here i is typed Any?, so this call resolves to the Any? overload and
                        // logs i.toString() or "Object is null." rather than a more specific
                        // overload.
                        vardump(i)
                    }
                }
            }
        }

        fun vardump(property : android.graphics.Rect?) {
            if (property == null) {
                vardump("Rect is null.")
                return
            }
            vardump("( %d, %d, %d, %d )", property.left, property.top, property.right, property.bottom)
        }
        fun vardump(property : android.graphics.RectF?) {
            if (property == null) {
                vardump("Rect is null.")
                return
            }
            vardump("( %f, %f, %f, %f )", property.left, property.top, property.right, property.bottom)
        }

        fun vardump(property : android.net.Uri?) {
            if (property == null) {
                vardump("Uri is null.")
                return
            }
            // The path is null for URIs that have none, and then only the toString line is
            // written.
            val path = property.path
            if (path != null) {
                vardump("getPath() is '%s'.", path)
            }
            vardump("toString() is '%s'.", property.toString())
        }

        fun vardump(json: org.json.JSONObject) {
            try {
                // Indents two spaces per nesting level; a JSONException from toString is caught
                // and replaced by a fixed message.
                vardump(json.toString(2))
            }
            catch (ex: Exception) {
                vardump("json toString failed.")
            }
        }

        fun vardump(json: org.json.JSONArray) {
            try {
                vardump(json.toString(2))
            }
            catch (ex: Exception) {
                vardump("json toString failed.")
            }
        }

        fun vardump(view : android.view.View?) {
            if (view == null) {
                vardump("View is null.")
                return
            }
            vardump("view is '%s', tag is '%s'.", view.toString(), view.tag ?: "null")
        }

        fun vardump(property : Array<StackTraceElement>?) {
            if (property == null) {
                vardump("StackTraceElement[] is null.")
                return
            }
            for (i in property) {
                // Logs only the class name of each frame, one line per frame, with no method or
                // line number.
                vardump("%s", i.className)
            }
        }

        fun vardump(vars: Array<String>) {
            for (i in vars.indices) {
                // Logs each element with its index, so ["a","b"] gives '0' => 'a' and '1' => 'b'.
                vardump(String.format("'%d' => '%s'", i, vars[i]))
            }
        }

        /**
         * Serves as the fallback for any static type without a closer overload and logs its
         * toString().
         */
        fun vardump(property : Any?) { // any type dump.
            if (property == null) {
                vardump("Object is null.")
                return
            }
            vardump(property.toString())
        }

        fun vardump(matrix: android.graphics.Matrix?) {
            if (matrix == null) {
                vardump("Matrix is null.")
                return
            }
            // Logs the matrix's compact toShortString form on one line.
            vardump(matrix.toShortString())
        }
    }
}
