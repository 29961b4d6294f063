// Stand-in for sqflite's database task: the runnable a worker runs.
package worker;

public class DatabaseTask {
    public final Runnable runnable;

    public DatabaseTask(Runnable runnable) {
        this.runnable = runnable;
    }
}
