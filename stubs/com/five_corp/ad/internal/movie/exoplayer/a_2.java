// Stand-in for the Five SDK's ExoPlayer movie listener (obfuscated): takes the errors it is told of.
package com.five_corp.ad.internal.movie.exoplayer;

import com.five_corp.ad.internal.m_2;

public class a_2 {
    public void a(m_2 error) {}

    public void a(Object source, m_2 error) {}
}
