// Stand-in for Firebase App Check's scheduled refresh lambda (kind 15): runs the refresher.
package actions;

public class TaggedAction implements Runnable {
    public final Runnable scheduler;
    public final int kind;

    public TaggedAction(Runnable scheduler, int kind) {
        this.scheduler = scheduler;
        this.kind = kind;
    }

    @Override
    public void run() {
        scheduler.run();
    }
}
