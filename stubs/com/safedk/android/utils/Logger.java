// Stand-in for SafeDK's instrumentation Logger: writes the line to the Android log.
package com.safedk.android.utils;

public class Logger {
    public static void d(String message) {
        android.util.Log.d("SafeDK", message);
    }
}
