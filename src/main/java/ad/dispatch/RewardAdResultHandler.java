/*
 * Forwards a result context with the stored reward callback to the loader: mode 0 calls loader.a
 * and any other mode calls loader.b, so the mode alone decides which path handles it.
 */
package ad.dispatch;

import com.five_corp.ad.AdLoader;
import com.five_corp.ad.internal.context.i_2;

public final class RewardAdResultHandler implements com.five_corp.ad.h {
    public final int mode;
    public final AdLoader loader;
    public final AdLoader.LoadRewardAdCallback callback;

    public RewardAdResultHandler(
            final AdLoader loader, final AdLoader.LoadRewardAdCallback callback, final int mode) {
        this.mode = mode;
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void a(final i_2 context) {
        switch (mode) {
            case 0 -> loader.a(callback, context);
            default -> loader.b(callback, context);
        }
    }
}
