// Stand-in for the ironSource SDK's obfuscated bt (DispatchTask kind 24).
package com.ironsource;

import android.content.Context;

public class bt {
    public static void h(ts x, Context c, vs l, Context c2) {}
}
