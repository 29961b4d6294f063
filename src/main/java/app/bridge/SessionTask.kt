package app.bridge

/** One operation of [session], run on its queue; code 3 deletes every client-side index. */
class SessionTask(private val session: ClientSession, private val code: Int) : Runnable {
    override fun run() {
        when (code) {
            3 -> session.indexes.clear()
        }
    }
}
