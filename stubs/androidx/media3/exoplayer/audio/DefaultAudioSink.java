// Stand-in for Media3's DefaultAudioSink: the shared release executor, its lock and the count of pending releases.
package androidx.media3.exoplayer.audio;

import java.util.concurrent.ExecutorService;

public class DefaultAudioSink {
    public static final Object m0 = new Object();
    public static ExecutorService n0;
    public static int o0;
}
