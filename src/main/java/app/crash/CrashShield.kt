package app.crash

import android.util.Log

/** Swallows a component's crash and marks the component so callers can skip it from then on. */
object CrashShield {
    private val crashing = HashSet<Any>()

    @JvmStatic
    @Synchronized
    fun isCrashing(o: Any): Boolean = o in crashing

    @JvmStatic
    fun handle(t: Throwable, o: Any) {
        synchronized(this) { crashing.add(o) }
        Log.e("CrashShield", "$o disabled after a crash", t)
    }
}
