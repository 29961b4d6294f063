package app.dispatch3

/**
 * A document request decoded from the channel (MessageHandler cases 5-8), handed on to jobs.DataJob: the document's
 * [path], the [data] to write and, for a set, whether it [merge]s into the stored fields.
 */
class DocumentReferenceRequest {
    @JvmField var path: String? = null
    @JvmField var data: Map<String, Any?>? = null
    @JvmField var merge: Boolean? = null
}
