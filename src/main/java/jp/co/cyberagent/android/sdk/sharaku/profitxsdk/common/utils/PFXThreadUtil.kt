/*
 * Routes Runnables to the main thread or to one of two HandlerThreads that are started on first
 * use. The threads and handlers live in the companion, so all instances share them. Each method is
 * synchronized on its instance around the start-then-create-handler steps.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import threadutil.ThreadUtilHolder

class PFXThreadUtil {
  @Synchronized
  fun runOnMainThread(runnable: Runnable) {
    mainHandler.post(runnable)
  }

  @Synchronized
  fun runOnMainThreadIfNeeded(runnable: Runnable) {
    // On the main looper the runnable runs at once, before this call returns. From any other
    // thread it is posted and runs later.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      runnable.run()
    } else {
      mainHandler.post(runnable)
    }
  }

  @Synchronized
  fun runOnSubThread(runnable: Runnable) {
    // A HandlerThread can be started only once, hence the isAlive check. The Handler is created
    // after the start because the thread's looper exists only then.
    if (!subThread.isAlive) {
      subThread.start()
    }
    if (null == subThreadHandler) {
      subThreadHandler = Handler(subThread.looper)
    }

    subThreadHandler?.post(runnable)
  }

  @Synchronized
  fun runAdvertisingIdClientThread(runnable: Runnable) {
    if (!adIdClientThread.isAlive) adIdClientThread.start()
    if (null == adIdClientHandler) adIdClientHandler = Handler(adIdClientThread.looper)
    adIdClientHandler?.post(runnable)
  }

  companion object {
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val subThread: HandlerThread = HandlerThread("PFXSubThread")
    private val adIdClientThread: HandlerThread = HandlerThread("PFXAdvertisingIdClientThread")
    private var subThreadHandler: Handler? = null
    private var adIdClientHandler: Handler? = null

    fun getInstance(): PFXThreadUtil {
      return ThreadUtilHolder.instance
    }
  }
}
