// Stand-in for Firebase App Check's scheduled refresh lambda (kind 15): runs the refresher.
package actions;

public class TaggedAction implements Runnable {
    private final Runnable scheduler;

    public TaggedAction(Runnable scheduler, int kind) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        scheduler.run();
    }
}
