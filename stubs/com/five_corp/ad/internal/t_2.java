// Stand-in for the Five ad SDK's obfuscated internal.t (DispatchTask kind 4).
package com.five_corp.ad.internal;

import com.five_corp.ad.internal.context.g_2;
import com.five_corp.ad.internal.context.h;

public class t_2 {
    public void a(h x, g_2 y, m_2 z) {}
}
