package app.callbacks

import app.zendesk.CallbackAction
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequestErrorListener

/** Dexter's error listener: the permission request failed, so the call replies an error. */
class PermissionErrorListener(
    val action: CallbackAction,
    val kind: Int,
) : PermissionRequestErrorListener {
    override fun onError(error: DexterError) {
        action.invoke("Permission request failed: $error")
    }
}
