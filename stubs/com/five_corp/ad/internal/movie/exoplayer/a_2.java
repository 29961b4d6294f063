// Stand-in for the Five SDK's ExoPlayer movie listener (obfuscated): keeps the last error it is told of.
package com.five_corp.ad.internal.movie.exoplayer;

import com.five_corp.ad.internal.m_2;

public class a_2 {
    public Object source;
    public m_2 error;

    public void a(m_2 error) { this.error = error; }

    public void a(Object source, m_2 error) {
        this.source = source;
        this.error = error;
    }
}
