package app.bridge

import android.content.Context
import pipeline.ResultListener
import results.PipelineResult

/** Takes the result of a task awaited off the main thread (BackgroundTask type 0) and reports it to the listener. */
class ResultProcessor {
    fun process(context: Context?, result: PipelineResult?, options: ProcessOptions?, listener: ResultListener?) {
        listener?.onResult(result)
    }
}
