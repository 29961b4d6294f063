// Stand-in for Media3's AudioSink: only its nested listener and track-config types are used.
package androidx.media3.exoplayer.audio;

public interface AudioSink {
    interface Listener {
        void a(AudioTrackConfig config);
    }

    final class AudioTrackConfig {
    }
}
