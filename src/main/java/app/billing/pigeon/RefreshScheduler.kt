package app.billing.pigeon

import actions.TaggedAction
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Runs the token refresh on [executor]. A failed refresh is retried by
 * PigeonCallbackHandler.onFailure with a back-off of [backoffSeconds] (-1 while none is pending).
 */
class RefreshScheduler(private val manager: TokenManager, val executor: ScheduledExecutorService) : Runnable {
  var backoffSeconds = -1L
  var pendingTask: ScheduledFuture<*>? = null

  fun cancel() {
    pendingTask?.let { if (!it.isDone) it.cancel(false) }
  }

  /** Replaces any pending refresh with one after [delayMillis] (at once when not positive). */
  fun scheduleRefresh(delayMillis: Long) {
    cancel()
    backoffSeconds = -1L
    pendingTask = executor.schedule(TaggedAction(this, 15), maxOf(0L, delayMillis), TimeUnit.MILLISECONDS)
  }

  /** The refresh: fetches a new token; a failure schedules the next try. */
  override fun run() {
    manager.fetchToken().addOnFailureListener(executor, PigeonCallbackHandler(this, 15))
  }
}
