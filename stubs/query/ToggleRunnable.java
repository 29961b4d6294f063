// Stand-in for the Firestore plug-in's setLoggingEnabled job (code 29): stores the flag, replies null.
package query;

public class ToggleRunnable implements Runnable {
    public static volatile boolean loggingEnabled;
    private final int code;
    private final Boolean flag;
    private final Object callback;

    public ToggleRunnable(int code, Object flag, Object callback) {
        this.code = code;
        this.flag = (Boolean) flag;
        this.callback = callback;
    }

    @Override
    public void run() {
        loggingEnabled = flag;
        ((pigeon.Callback) callback).success(null);
    }
}
