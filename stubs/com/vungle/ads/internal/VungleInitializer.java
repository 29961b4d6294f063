// Stand-in for the Vungle SDK's VungleInitializer (DispatchTask kind 25).
package com.vungle.ads.internal;

import android.content.Context;
import support.Provider;

public class VungleInitializer {
    public static void a(Context c, String s, VungleInitializer i, Provider p) {}
}
