// Stand-in for Firebase's FirebaseApp: apps kept in memory by name.
package appinit;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class AppInstance {
    private static final Map<String, AppInstance> apps = new HashMap<>();
    public final String name;
    public final AppOptions options;
    public final Context context;

    AppInstance(String name, AppOptions options, Context context) {
        this.name = name;
        this.options = options;
        this.context = context;
    }

    public static synchronized AppInstance initialize(AppOptions options, Context context, String name) {
        // This stub keys on the name untrimmed; FirebaseApp trims the name before this lookup.
        String key = name == null ? "[DEFAULT]" : name;
        if (apps.containsKey(key)) throw new IllegalStateException("FirebaseApp name " + key + " already exists!");
        AppInstance app = new AppInstance(key, options, context);
        apps.put(key, app);
        return app;
    }
}
