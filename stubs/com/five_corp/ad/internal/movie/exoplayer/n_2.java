// Stand-in for the Five SDK's ExoPlayer wrapper (obfuscated): keeps the state it is told of.
package com.five_corp.ad.internal.movie.exoplayer;

public class n_2 {
    public m_2 state;

    public void b(m_2 state) { this.state = state; }
}
