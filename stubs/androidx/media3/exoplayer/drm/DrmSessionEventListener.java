// Stand-in for Media3's DrmSessionEventListener: the session-acquired callback and the dispatcher's window and period.
package androidx.media3.exoplayer.drm;

import androidx.media3.exoplayer.source.MediaSource;

public interface DrmSessionEventListener {
    void onDrmSessionAcquired(int windowId, MediaSource.MediaPeriodId mediaPeriodId, int state);

    final class EventDispatcher {
        public final int windowId;
        public final MediaSource.MediaPeriodId mediaPeriodId;

        public EventDispatcher(int windowId, MediaSource.MediaPeriodId mediaPeriodId) {
            this.windowId = windowId;
            this.mediaPeriodId = mediaPeriodId;
        }
    }
}
