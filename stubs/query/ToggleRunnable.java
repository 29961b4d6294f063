// Stand-in for the Firestore plug-in's setLoggingEnabled job (code 29): replies null.
package query;

public class ToggleRunnable implements Runnable {
    private final Object callback;

    public ToggleRunnable(int code, Object flag, Object callback) { this.callback = callback; }

    @Override
    public void run() { ((pigeon.Callback) callback).success(null); }
}
