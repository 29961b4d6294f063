/*
 * Holds a loader and an interstitial callback so that a context arriving through a() is forwarded
 * with the callback. Mode 0 calls loader.b and other modes call loader.a, the reverse of the
 * reward handler's routing.
 */
package ad.dispatch;

import com.five_corp.ad.AdLoader;
import com.five_corp.ad.internal.context.i_2;

public final class InterstitialAdResultHandler implements com.five_corp.ad.h {
    public final int mode;
    public final AdLoader loader;
    public final AdLoader.LoadInterstitialAdCallback callback;

    public InterstitialAdResultHandler(
            final AdLoader loader, final AdLoader.LoadInterstitialAdCallback callback, final int mode) {
        this.mode = mode;
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void a(final i_2 context) {
        switch (mode) {
            case 0 -> loader.b(callback, context);
            default -> loader.a(callback, context);
        }
    }
}
