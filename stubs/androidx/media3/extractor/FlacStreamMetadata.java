// Stand-in for Media3's FlacStreamMetadata: e is the sample rate, j the total samples.
package androidx.media3.extractor;

public class FlacStreamMetadata {
    public final int e;
    public final long j;

    public FlacStreamMetadata(int e, long j) {
        this.e = e;
        this.j = j;
    }
}
