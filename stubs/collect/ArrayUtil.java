// Stand-in for the collection builders' capacity helper: grows by half plus one, or to the next power of two.
package collect;

public class ArrayUtil {
    public static int grow(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) throw new AssertionError("cannot store more than MAX_VALUE elements");
        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (newCapacity < minCapacity) newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
        return newCapacity < 0 ? Integer.MAX_VALUE : newCapacity;
    }
}
