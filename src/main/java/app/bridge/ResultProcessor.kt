package app.bridge

import android.content.Context
import pipeline.ResultListener
import results.Result2

/** Takes the result of a task awaited off the main thread (BackgroundTask type 0) and reports it to the listener. */
class ResultProcessor {
    fun process(context: Context?, result: Result2?, options: ProcessOptions?, listener: ResultListener?) {
        listener?.onResult(result)
    }
}
