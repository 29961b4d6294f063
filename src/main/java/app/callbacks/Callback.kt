package app.callbacks

/** Sends a platform-channel call's result back to the Dart side. */
fun interface Callback {
    fun reply(value: Any?)
}
