// Stand-in for an AppLovin SDK (obfuscated) mediated-ad class: keeps the calls given to its static b; a_3 is its ad listener type.
package com.applovin.impl.mediation.ads;

import com.applovin.impl.sdk.k_2;
import com.applovin.mediation.MaxAdFormat;
import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public static final List<Object[]> calls = new ArrayList<>();

    public static void b(String a, String b, MaxAdFormat format, String c, k_2 sdk, String d) {
        calls.add(new Object[] {a, b, format, c, sdk, d});
    }

    public interface a_3 {
    }
}
