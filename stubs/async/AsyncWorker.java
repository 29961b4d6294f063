// Stand-in for the Firestore SDK's AsyncQueue.
package async;

import java.util.concurrent.Executor;

public class AsyncWorker {
    public final Executor executor;

    public AsyncWorker(Executor executor) {
        this.executor = executor;
    }
}
