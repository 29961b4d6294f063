// Stand-in for Media3's AudioRendererEventListener: d = audio decoder released; EventDispatcher holds the listener.
package androidx.media3.exoplayer.audio;

public interface AudioRendererEventListener {
    void d(String decoderName);

    class EventDispatcher {
        public final AudioRendererEventListener b;

        public EventDispatcher(AudioRendererEventListener listener) { this.b = listener; }
    }
}
