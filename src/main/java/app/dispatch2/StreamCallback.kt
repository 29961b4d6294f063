package app.dispatch2

import com.google.protobuf.MessageLite

/** Observer of a streaming call: the first response, then every later one. */
interface StreamCallback {
    fun onFirstMessage(msg: MessageLite)

    fun onNextMessage(msg: MessageLite)
}
