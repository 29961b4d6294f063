// Stand-in for the Adjust SDK's AdjustInstance: a keeps the context it is given.
package com.adjust.sdk;

import android.content.Context;

public class AdjustInstance {
    public static Context lastContext;

    public static void a(Context context) {
        lastContext = context;
    }
}
