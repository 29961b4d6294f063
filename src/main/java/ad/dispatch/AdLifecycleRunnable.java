/*
 * Defers one of three no-argument calls on a stored target until run(): mode 0 calls j, mode 1
 * calls n, and every other mode value calls g.
 */
package ad.dispatch;

public final class AdLifecycleRunnable implements Runnable {
    public final int mode;
    public final com.five_corp.ad.f target;

    public AdLifecycleRunnable(final com.five_corp.ad.f target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> target.j();
            case 1 -> target.n();
            default -> target.g();
        }
    }
}
