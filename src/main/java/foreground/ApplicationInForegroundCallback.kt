/*
 * Single-method callback that receives true when the app comes to the foreground and false when it
 * leaves it.
 */
package foreground

/** Told by PFXLifecycleHandler when the app flips between foreground and background. */
fun interface ApplicationInForegroundCallback {
    fun isApplicationInForeground(isForeground: Boolean)
}
