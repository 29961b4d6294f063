package app.channel

fun interface ChannelHandler {
    fun onMethodCall(call: ChannelCall, result: ChannelResult)
}
