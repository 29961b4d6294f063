// Stand-in for Media3's merged listener runnable: kind 28 tells an AudioSink listener its track was released.
package plugin;

import androidx.media3.exoplayer.audio.AudioSink;

public class ListenerTask implements Runnable {
    private final int kind;
    private final Object a;
    private final Object b;

    public ListenerTask(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        if (kind == 28) ((AudioSink.Listener) a).a((AudioSink.AudioTrackConfig) b);
    }
}
