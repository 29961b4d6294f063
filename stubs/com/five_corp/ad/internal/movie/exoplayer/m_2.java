// Stand-in for the Five SDK's ExoPlayer state (obfuscated).
package com.five_corp.ad.internal.movie.exoplayer;

public class m_2 {}
