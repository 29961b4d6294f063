/*
 * Defers delivery of a collected result to a signal callback: run() passes the callback and the
 * result to static AdLoader.a when mode is 0 and to AdLoader.b for any other mode.
 */
package ad.dispatch;

import com.five_corp.ad.AdLoader;

public final class SignalCollectRunnable implements Runnable {
    public final int mode;

    public final AdLoader.CollectSignalCallback callback;
    public final com.five_corp.ad.internal.util.b_2 result;

    public SignalCollectRunnable(
            final AdLoader.CollectSignalCallback callback, final com.five_corp.ad.internal.util.b_2 result,
            final int mode) {
        this.mode = mode;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> AdLoader.a(callback, result);
            default -> AdLoader.b(callback, result);
        }
    }
}
