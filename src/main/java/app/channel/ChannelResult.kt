package app.channel

/** The reply to one method call. */
interface ChannelResult {
    fun success(value: Any?)

    fun error(code: String, message: String?, details: Any?)

    fun notImplemented()
}
