package app.billing.pigeon

import app.dispatch3.TaskRunner
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import observers.TokenObserver
import tokens.TokenListener
import java.util.ArrayList
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.function.Consumer

/**
 * App Check token manager: gets tokens from [provider]; each new token is stored on
 * [backgroundExecutor], cached, its refresh planned, and passed to the listeners and observers
 * (PigeonCallbackHandler.then).
 */
class TokenManager(
  storage: TokenStorage,
  val backgroundExecutor: Executor,
  refreshExecutor: ScheduledExecutorService,
  private val provider: () -> Task<Any?>
) : TokenStore(storage), Consumer<Any?> {
  val tokenListeners = ArrayList<TokenListener>()
  val observers = ArrayList<TokenObserver>()
  val refreshPlanner = RefreshPlanner(RefreshScheduler(this, refreshExecutor))

  init {
    // Loads the token stored by an earlier run (TaskRunner 11).
    backgroundExecutor.execute(TaskRunner(11, this, TaskCompletionSource<Any?>()))
  }

  fun fetchToken(): Task<Any?> = provider().onSuccessTask(backgroundExecutor, PigeonCallbackHandler(this, 0))

  /** Stores [token] (TaskRunner 12); run for each new token on the background executor. */
  override fun accept(token: Any?) {
    TaskRunner(12, this, token).run()
  }
}
