// Stand-in for sqflite's database task: the runnable a worker runs.
package worker;

public class Task2 {
    public final Runnable runnable;

    public Task2(Runnable runnable) {
        this.runnable = runnable;
    }
}
