// Stand-in for Media3's AnalyticsListener.
package androidx.media3.exoplayer.analytics;

public interface AnalyticsListener {
    class EventTime {
    }
}
