// Stand-in for Media3's NetworkTypeObserver: the last network type it was told of.
package androidx.media3.common.util;

public class NetworkTypeObserver {
    private int networkType;

    /**
     * The type never changes here; Media3's observer follows network changes.
     */
    public NetworkTypeObserver(int networkType) { this.networkType = networkType; }

    public synchronized int c() { return networkType; }
}
