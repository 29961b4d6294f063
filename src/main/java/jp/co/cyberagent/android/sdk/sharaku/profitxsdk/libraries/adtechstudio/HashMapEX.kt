/*
 * Extends HashMap with one method that joins its entries into name=value pairs separated by
 * ampersands.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

import java.net.URLEncoder

/** A parameter map that renders itself as a query, the name=value part of a cookie. */
class HashMapEX : HashMap<String, Any?>() {
    /** "k1=v1&k2=v2", values URL-encoded when [encode]; null when the map is empty. */
    fun getQuery(encode: Boolean): String? {
        if (isEmpty()) return null
        // Pair order follows HashMap iteration, which is not insertion order.
        return entries.joinToString("&") { (key, value) ->
            val v = value?.toString() ?: ""
            // Only values are encoded, never keys; a null value renders as empty, so {a=null}
            // gives "a=".
            key + "=" + if (encode) URLEncoder.encode(v, "UTF-8") else v
        }
    }
}
