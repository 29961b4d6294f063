/*
 * Works out whether the app is in the foreground by counting activity resumes and pauses across
 * the whole process. Each counter setter recomputes a flag that is true while resumes outnumber
 * pauses. An observable delegate calls the registered callbacks only when the flag actually flips.
 * Only the shared instance exists, and it starts counting once it is registered as lifecycle
 * callbacks, which ProFitXSDK.init does.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk

import android.app.Activity
import android.app.Application
import android.os.Bundle
import foreground.ApplicationInForegroundCallback
import kotlin.properties.Delegates

class PFXLifecycleHandler private constructor(): Application.ActivityLifecycleCallbacks {

    companion object {
        @JvmField
        val instance = PFXLifecycleHandler()

        /**
         * The counters only ever grow and are never reset; only their difference matters.
         */
        private var resumedCount = 0
            set(value) {
                field = value
                // Trace: resume A gives 1>0, true; pause A gives 1>1, false; resume B gives 2>1,
                // true. So switching activities flips the flag off and on again.
                mIsApplicationInForeground = resumedCount > pausedCount
            }

        private var pausedCount = 0
            set(value) {
                field = value
                mIsApplicationInForeground = resumedCount > pausedCount
            }

        /**
         * A set, so adding the same callback twice registers it once.
         */
        private val applicationInForegroundListeners =
            mutableSetOf<ApplicationInForegroundCallback>()

        @JvmStatic
        fun addApplicationInForegroundCallback(callback: ApplicationInForegroundCallback) {
            applicationInForegroundListeners.add(callback)
        }

        @JvmStatic
        fun removeApplicationInForegroundCallback(callback: ApplicationInForegroundCallback) {
            applicationInForegroundListeners.remove(callback)
        }

        /* フォアグランドかどうかの判定 */
        @JvmStatic
        val isApplicationInForeground: Boolean
            get() = mIsApplicationInForeground
        /**
         * Starts as false before any resume; the check skips notifying when a recomputation gives
         * the same value.
         */
        private var mIsApplicationInForeground: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
            if (oldValue != newValue) {
                // Callbacks run synchronously on the thread that changed the count, inside the
                // lifecycle callback.
                applicationInForegroundListeners.forEach { it.isApplicationInForeground(newValue) }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        pausedCount ++
    }

    override fun onActivityResumed(activity: Activity) {
        resumedCount ++
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
