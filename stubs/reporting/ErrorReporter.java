// Stand-in for the Firestore plug-in's exception reporter: hands the exception to the Dart callback.
package reporting;

import callbacks.Callback;

public class ErrorReporter {
    public static void report(Callback callback, Exception e) {
        callback.error(e);
    }
}
