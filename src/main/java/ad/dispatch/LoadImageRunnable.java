/*
 * Wraps a load-image callback in a Runnable so that one of four static FiveAdNative methods
 * receives it later: modes 0, 1 and 2 select a, b and c, and any other value selects d.
 */
package ad.dispatch;

import com.five_corp.ad.FiveAdNative;

public final class LoadImageRunnable implements Runnable {
    public final int mode;
    public final FiveAdNative.LoadImageCallback callback;

    public LoadImageRunnable(final FiveAdNative.LoadImageCallback callback, final int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> FiveAdNative.a(callback);
            case 1 -> FiveAdNative.b(callback);
            case 2 -> FiveAdNative.c(callback);
            default -> FiveAdNative.d(callback);
        }
    }
}
