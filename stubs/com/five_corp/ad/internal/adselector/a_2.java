// Stand-in for the Five SDK's ad selector (obfuscated): takes the selections it is asked for.
package com.five_corp.ad.internal.adselector;

import java.util.List;

public class a_2 {
    public static void a(b_2 callback, com.five_corp.ad.internal.context.i_2 context) {}

    public void a(com.five_corp.ad.internal.context.g_2 g, com.five_corp.ad.internal.context.t_2 t, b_2 callback,
            com.five_corp.ad.internal.soundstate.a_2 sound) {}

    public void a(List<?> candidates, com.five_corp.ad.internal.context.j_2 context, b_2 callback) {}
}
