/*
 * Sends a value through a ChannelReply as an error or a success, chosen by the kind fixed at
 * construction; ResultFlagCallback uses it to deliver its flag.
 */
package app.zendesk

import app.results.ChannelReply

/** Replies through [callback]: kind 0 an error with the message given, 1 and 2 the value given. */
class CallbackAction(
    val callback: ChannelReply,
    val kind: Int,
) {
    fun invoke(value: Any?): Any? {
        when (kind) {
            // Kind 0 requires value to be a non-null String, or the cast throws.
            0 -> callback.error("downloadImage", value as String, null)
            else -> callback.success(value)
        }
        return null
    }
}
