// Stand-in for an AppLovin SDK (obfuscated) mediated-ad class: its static b; a_3 is its ad listener type.
package com.applovin.impl.mediation.ads;

import com.applovin.impl.sdk.k_2;
import com.applovin.mediation.MaxAdFormat;

public class a_2 {
    public static void b(String a, String b, MaxAdFormat format, String c, k_2 sdk, String d) {
    }

    public interface a_3 {
    }
}
