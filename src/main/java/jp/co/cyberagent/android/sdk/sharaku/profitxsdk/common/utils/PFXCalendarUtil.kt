/*
 * Formats the UTC time that lies interval seconds from now as an English date string. For example,
 * 3600 gives one hour ahead and -60 gives one minute ago.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object PFXCalendarUtil {
  fun toStringTimeIntervalSinceNow(interval: Int): String {
    val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    val formatter = SimpleDateFormat("EE, dd MMM yyyy H:mm:ss z", Locale.ENGLISH)
    calendar.add(Calendar.SECOND, interval)
    formatter.timeZone = calendar.timeZone
    return formatter.format(calendar.time)
  }
}
