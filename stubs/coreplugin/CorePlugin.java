// Stand-in for the Firebase core plug-in's FlutterFirebaseCorePlugin (its context and the auth domains by app name).
package coreplugin;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class CorePlugin {
    public static final Map<String, String> authDomains = new HashMap<>();
    public final Context context;

    public CorePlugin(Context context) {
        this.context = context;
    }
}
