// Stand-in for Media3's DefaultBandwidthMeter (obfuscated): keeps the network type it is told of.
package androidx.media3.exoplayer.upstream;

public class b_2 {
    public int networkType;

    /** Network type changed. */
    public synchronized void a(int networkType) { this.networkType = networkType; }
}
