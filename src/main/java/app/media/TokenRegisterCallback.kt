/*
 * Callback for a Zendesk push-token registration whose only effect is a log line under the
 * ZendeskHelper tag.
 */
package app.media

import android.util.Log
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback

/** Logs the outcome of registering the push token with Zendesk. */
class TokenRegisterCallback : ZendeskCallback<String>() {
    override fun onSuccess(result: String?) {
        Log.d("ZendeskHelper", "registerToken success")
    }

    override fun onError(error: ErrorResponse?) {
        // error may be null, and then the logged reason reads null.
        Log.e("ZendeskHelper", "registerToken failed: " + error?.reason)
    }
}
