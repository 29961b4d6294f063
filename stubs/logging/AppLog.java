// Stand-in for in-app messaging's Logging helper (info, debug, warning levels).
package logging;

import android.util.Log;

public final class AppLog {
    public static void info(String msg) { Log.i("FIAM.Headless", msg); }

    public static void debug(String msg) { Log.d("FIAM.Headless", msg); }

    public static void warning(String msg) { Log.w("FIAM.Headless", msg); }
}
