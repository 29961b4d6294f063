package app.bridge

import java.util.concurrent.Executors
import java.util.concurrent.Future

/** Serial worker queue of one client: tasks run one at a time, in order, on its own thread. */
class SessionQueue {
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "SessionQueue").apply { isDaemon = true } }

    fun enqueue(task: Runnable): Future<*> = executor.submit(task)
}
