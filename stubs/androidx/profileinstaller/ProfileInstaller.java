// Stand-in for androidx.profileinstaller's ProfileInstaller: b (writeProfile) keeps what it is given.
package androidx.profileinstaller;

import android.content.Context;
import java.util.concurrent.Executor;

public class ProfileInstaller {
    public interface DiagnosticsCallback {
    }

    public static final DiagnosticsCallback a = new DiagnosticsCallback() {
    };
    public static Context lastContext;
    public static Executor lastExecutor;

    public static void b(Context context, Executor executor, DiagnosticsCallback callback, boolean force) {
        lastContext = context;
        lastExecutor = executor;
    }
}
