// Stand-in for androidx.profileinstaller's ProfileInstaller: b is writeProfile (no profile to write here).
package androidx.profileinstaller;

import android.content.Context;
import java.util.concurrent.Executor;

public class ProfileInstaller {
    public interface DiagnosticsCallback {
    }

    public static final DiagnosticsCallback a = new DiagnosticsCallback() {
    };

    public static void b(Context context, Executor executor, DiagnosticsCallback callback, boolean force) {
    }
}
