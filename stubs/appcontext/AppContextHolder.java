// Stand-in for the messaging plug-in's ContextHolder: the application context.
package appcontext;

import android.content.Context;

public class AppContextHolder {
    public static Context context;
}
