/*
 * Turns a result context into one of two loader calls, carrying the banner callback and an index
 * fixed at construction. Mode 0 routes to loader.a and any other mode to loader.b, and each
 * receives callback, index and context in that order.
 */
package ad.dispatch;

import com.five_corp.ad.AdLoader;
import com.five_corp.ad.internal.context.i_2;

public final class BannerAdResultHandler implements com.five_corp.ad.h {
    public final int mode;
    public final AdLoader loader;
    public final AdLoader.LoadBannerAdCallback callback;
    public final int index;

    public BannerAdResultHandler(
            final AdLoader loader, final AdLoader.LoadBannerAdCallback callback, final int index, final int mode) {
        this.mode = mode;
        this.loader = loader;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final void a(final i_2 context) {
        switch (mode) {
            case 0 -> {
                loader.a(callback, index, context);
            }
            default -> {
                loader.b(callback, index, context);
            }
        }
    }
}
