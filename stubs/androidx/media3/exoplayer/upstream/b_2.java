// Stand-in for Media3's DefaultBandwidthMeter (obfuscated): told of network type changes.
package androidx.media3.exoplayer.upstream;

public class b_2 {
    /** Network type changed. */
    public void a(int networkType) {}
}
