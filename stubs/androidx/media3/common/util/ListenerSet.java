// Stand-in for Media3's ListenerSet.
package androidx.media3.common.util;

public class ListenerSet {
    public interface Event<T> {
        void invoke(T listener);
    }
}
