// Stand-in for the AppLovin SDK's consent flow (obfuscated privacy.cmp.a, DispatchTask kind 19).
package com.applovin.impl.privacy.cmp;

import com.applovin.impl.g0_2;
import com.google.android.ump.FormError;

public class a_2 {
    public interface a_3 {}

    public static void g(g0_2 x, a_3 y, a_2 flow, FormError err) {}
}
