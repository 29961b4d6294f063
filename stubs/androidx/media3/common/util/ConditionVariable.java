// Stand-in for Media3's ConditionVariable: d() is its (obfuscated) open(), which wakes the threads blocked on it.
package androidx.media3.common.util;

public class ConditionVariable {
    private boolean isOpen;

    public synchronized boolean d() {
        if (isOpen) return false;
        isOpen = true;
        notifyAll();
        return true;
    }
}
