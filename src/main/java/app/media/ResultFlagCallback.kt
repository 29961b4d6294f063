/*
 * Converts a Zendesk callback result into one Boolean and hands it to a CallbackAction, which
 * sends it on to Dart. Errors and null results both end up as false.
 */
package app.media

import app.zendesk.CallbackAction
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import zendesk.support.RequestUpdates

/**
 * Turns a Zendesk answer into a flag for [onResult]: kind 0 (all requests) whether there is any
 * request, kind 1 (updates for this device) whether any request has an update. An error gives false.
 */
class ResultFlagCallback(
    val onResult: CallbackAction,
    val kind: Int,
) : ZendeskCallback<Any?>() {
    override fun onSuccess(result: Any?) {
        val flag = when (kind) {
            // A null result gives false: the safe call yields null, and null == true is false. Any
            // kind other than 0 takes the update branch.
            0 -> (result as List<*>?)?.isNotEmpty() == true
            else -> (result as RequestUpdates?)?.hasUpdatedRequests() == true
        }
        onResult.invoke(flag)
    }

    override fun onError(error: ErrorResponse?) {
        onResult.invoke(false)
    }
}
