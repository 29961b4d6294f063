// Stand-in for Media3's Util: l is constrainValue.
package androidx.media3.common.util;

public class Util {
    public static long l(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
