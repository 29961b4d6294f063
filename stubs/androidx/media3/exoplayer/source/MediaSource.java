// Stand-in for Media3's MediaSource.
package androidx.media3.exoplayer.source;

public interface MediaSource {
    /**
     * Empty here; Media3's MediaPeriodId carries a period uid and ad indices.
     */
    final class MediaPeriodId {}
}
