// Stand-in for the Firestore plug-in's setLoggingEnabled job (code 29): keeps the flag, replies null.
package query;

import com.google.firebase.firestore.FirebaseFirestore;

public class ToggleRunnable implements Runnable {
    private final Object flag;
    private final Object callback;

    public ToggleRunnable(int code, Object flag, Object callback) {
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public void run() {
        FirebaseFirestore.loggingEnabled = (Boolean) flag;
        ((pigeon.Callback) callback).success(null);
    }
}
