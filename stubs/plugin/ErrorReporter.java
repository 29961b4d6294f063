// Stand-in for the Firestore plug-in's exception handler: the exception goes to the callback as its error.
package plugin;

public final class ErrorReporter {
    public static void report(pigeon.Callback callback, Exception e) { callback.error(e); }
}
