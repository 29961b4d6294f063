/*
 * Serves two interfaces through untyped fields. In a(), owner is cast to AdLoader and callback to
 * a native-ad callback, with mode 0 sent to a and other modes to b along with the stored index. In
 * execute(), owner is cast to E1.i_2 and callback to j_2, so each instance suits only the
 * interface its field types match.
 */
package ad.dispatch;

import com.five_corp.ad.AdLoader;
import com.five_corp.ad.internal.context.i_2;

import y1.j_2;

import G1.b_2;

public final class NativeAdResultHandler implements com.five_corp.ad.h, b_2 {
    public final int mode;

    public final Object owner;
    public final Object callback;

    public final int index;

    public NativeAdResultHandler(Object owner, int index, int mode, Object callback) {
        this.mode = mode;
        this.owner = owner;
        this.callback = callback;
        this.index = index;
    }

    // Reschedules the stored context with the next attempt number.
    @Override
    public Object execute() {
        // Passes index plus one, so a handler built with index 2 calls d.a with 3 and false; the
        // method always returns null.
        int nextIndex = index + 1;
        ((E1.i_2) owner).d.a((j_2) callback, nextIndex, false);
        return null;
    }

    @Override
    public void a(i_2 context) {
        switch (mode) {
            case 0 -> {
                AdLoader.LoadNativeAdCallback nativeAdCallback = (AdLoader.LoadNativeAdCallback) callback;
                ((AdLoader) owner).a(nativeAdCallback, index, context);
            }
            default -> {
                AdLoader.LoadNativeAdCallback nativeAdCallback = (AdLoader.LoadNativeAdCallback) callback;
                ((AdLoader) owner).b(nativeAdCallback, index, context);
            }
        }
    }
}
