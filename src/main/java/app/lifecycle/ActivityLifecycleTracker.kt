/*
 * Tells the engine's message channel app_state_handler when the app as a whole moves between
 * foreground and background. It tracks this by counting started activities. onActivityStopped
 * sends onEnterBackground when the count drops to 0. onActivityStarted sends onEnterForeground
 * when the count rises from 0 after such a drop. The channel is created lazily on its first send.
 */
package app.lifecycle

import B6.r_2
import android.app.Activity
import android.app.Application
import android.os.Bundle
import s6.c_2

class ActivityLifecycleTracker(flutterEngine: c_2) : Application.ActivityLifecycleCallbacks {
    val engine: c_2 = flutterEngine
    val channel: Lazy<r_2> = lazy {
        r_2(engine.binaryMessenger, "app_state_handler")
    }
    /**
     * Counts activities that are started and not yet stopped; for example, A starts (1), B starts
     * (2), A stops (1), and no event is sent.
     */
    var activityCount: Int = 0
    /**
     * This is set only when the count reaches zero, so the app's very first activity start sends
     * no onEnterForeground.
     */
    var inBackground: Boolean = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        if (activityCount == 0 && inBackground) {
            inBackground = false
            channel.value.a("onEnterForeground", null, null)
        }
        activityCount++
    }

    override fun onActivityResumed(activity: Activity) {
        logEvent(activity, "Resumed")
    }

    override fun onActivityPaused(activity: Activity) {
        logEvent(activity, "Paused")
    }

    override fun onActivityStopped(activity: Activity) {
        activityCount--

        if (activityCount == 0) {
            inBackground = true
            channel.value.a("onEnterBackground", null, null)
        }

        logEvent(activity, "Stopped")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * Prints the event, the activity class name, the caller from callingActivity and the current
     * count.
     */
    fun logEvent(activity: Activity, event: String) {
        val activityName = activity::class.simpleName
        val callingActivity = activity.callingActivity
        val message = "NativeLifecycle onActivity$event $activityName $callingActivity $activityCount"
        println(message)
    }

}
