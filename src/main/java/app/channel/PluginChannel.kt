package app.channel

import app.results.ChannelReply
import io.flutter.plugin.common.BinaryMessenger

/** A named method channel: calls from the Dart side on [name] go to the handler set here. */
class PluginChannel(val messenger: BinaryMessenger, val name: String) {
    fun setMethodCallHandler(handler: ChannelHandler?) {
        messenger.setMessageHandler(name, handler?.let {
            BinaryMessenger.BinaryMessageHandler { message, reply ->
                val call = message as Array<*>
                val result = ChannelReply(reply)
                // As Flutter's method channel does, a handler that throws replies an error.
                try {
                    it.onMethodCall(ChannelCall(call[0] as String?, call[1]), result)
                } catch (e: RuntimeException) {
                    result.error("error", e.message, e.stackTraceToString())
                }
            }
        })
    }
}
