// Stand-in for Media3's MediaSourceEventListener (obfuscated method t) and its EventDispatcher (window index a).
package androidx.media3.exoplayer.source;

public interface MediaSourceEventListener {
    void t(int windowIndex, MediaSource.MediaPeriodId id, MediaLoadData data);

    final class EventDispatcher {
        public final int a;

        public EventDispatcher(int a) {
            this.a = a;
        }
    }
}
