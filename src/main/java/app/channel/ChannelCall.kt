package app.channel

/** A method call from the Dart side: the method name and its arguments (a map for named ones). */
class ChannelCall(val method: String?, val arguments: Any?) {
    @Suppress("UNCHECKED_CAST")
    fun <T> argument(key: String): T? =
        when (arguments) {
            null -> null
            is Map<*, *> -> arguments[key] as T?
            else -> throw ClassCastException("arguments are not a map: $arguments")
        }
}
