// Stand-in for Cloud Firestore's AsyncQueue: runs each task in order and hands back its outcome as a Task.
package firestoreclient;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AsyncQueue {
    /**
     * Runs the task at once on the calling thread, unlike Firestore's AsyncQueue, which runs it on
     * its own worker thread.
     */
    public synchronized Task<Void> enqueue(Runnable task) {
        try {
            task.run();
            return Tasks.forResult(null);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }
}
