// Stand-in for in-app messaging's Logging helper.
package applog;

import android.util.Log;

public final class AppLog {
    public static void log(String msg) { Log.i("FIAM.Headless", msg); }
}
