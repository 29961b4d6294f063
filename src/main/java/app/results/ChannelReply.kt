/*
 * Adapts a raw BinaryMessenger reply to the ChannelResult interface, so method handlers can answer
 * Dart without building codec envelopes themselves.
 */
package app.results

import app.channel.ChannelResult
import io.flutter.plugin.common.BinaryMessenger

/**
 * Sends the reply to the Dart side in the method codec's envelopes: [value] for success,
 * [code, message, details] for an error, and no envelope (null) for a method not implemented.
 */
class ChannelReply(private val reply: BinaryMessenger.BinaryReply) : ChannelResult {
    override fun success(value: Any?) = reply.reply(arrayOf(value))

    override fun error(code: String, message: String?, details: Any?) = reply.reply(arrayOf(code, message, details))

    override fun notImplemented() = reply.reply(null)
}
