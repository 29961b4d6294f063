package app.media

import app.zendesk.CallbackAction
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

/** Runs the download once the storage permission is granted; a denial replies an error. */
class DownloadPermissionListener(
    val task: ImageDownloadTask,
    val onError: CallbackAction,
) : PermissionListener {
    override fun onPermissionGranted(response: PermissionGrantedResponse) {
        task.invoke()
    }

    override fun onPermissionDenied(response: PermissionDeniedResponse) {
        onError.invoke("Permission denied: " + response.permissionName)
    }

    override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {
        token.continuePermissionRequest()
    }
}
