package app.media

import android.content.ContentValues
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import app.zendesk.CallbackAction
import app.zendesk.DeferredAction
import media.gmo.prcmnovel.MainActivity
import java.io.File
import java.io.IOException
import java.net.URL

/**
 * Fetches [url] off the main thread and saves it as a picture: on API 29+ through MediaStore under
 * the relative [downloadPath], below that as a file in the [downloadPath] folder. Then [onDone], or
 * [onError] with the failure, runs on the main thread.
 */
class ImageDownloadTask(
    val downloadPath: String,
    val onError: CallbackAction,
    val url: String,
    val activity: MainActivity,
    val onDone: DeferredAction,
) : () -> Any? {
    override fun invoke(): Any? {
        Thread {
            try {
                val connection = URL(url).openConnection()
                val bytes = connection.getInputStream().use { it.readBytes() }
                save(bytes, connection.contentType ?: "image/jpeg")
                activity.runOnUiThread { onDone.invoke() }
            } catch (e: Exception) {
                activity.runOnUiThread { onError.invoke("DownloadHelper fail download $url $e") }
            }
        }.start()
        return null
    }

    private fun save(bytes: ByteArray, mimeType: String) {
        val name = Uri.parse(url).lastPathSegment ?: "${System.currentTimeMillis()}.jpg"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                put(MediaStore.MediaColumns.RELATIVE_PATH, downloadPath)
            }
            val resolver = activity.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?: throw IOException("MediaStore insert failed")
            resolver.openOutputStream(uri)!!.use { it.write(bytes) }
        } else {
            val file = File(File(downloadPath).apply { mkdirs() }, name)
            file.writeBytes(bytes)
            MediaScannerConnection.scanFile(activity, arrayOf(file.path), arrayOf(mimeType), null)
        }
    }
}
