// Stand-in for the Five SDK's ExoPlayer wrapper (obfuscated): takes the state it is told of.
package com.five_corp.ad.internal.movie.exoplayer;

public class n_2 {
    public void b(m_2 state) {}
}
