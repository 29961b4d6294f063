/*
 * Drives the download channel end to end. A served PNG is fetched, a MediaStore row is inserted
 * under Pictures/prcm-novel, and the PNG's bytes go to the stream registered for that row. Then an
 * unreachable host, a null URL and an unknown method are checked for their replies.
 */
package media.gmo.prcmnovel

import android.net.Uri
import android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
import android.provider.MediaStore.MediaColumns
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class DownloadImageTest {
    @Test
    fun downloadImage() {
        val app = startApp()
        val image = png(0x336699)
        val saved = ByteArrayOutputStream()
        val resolver = shadowOf(app.contentResolver)
        // The test expects the download's insert to get id 1, so its output stream is the one
        // registered here and the saved bytes land in saved.
        resolver.registerOutputStream(Uri.parse("$EXTERNAL_CONTENT_URI/1"), saved)
        // The 5000 ms wait gives the HTTP fetch time to finish before dart() stops pumping the
        // looper.
        val call = { method: String, url: String? -> app.dart(MainActivity.DOWNLOAD_CHANNEL, method, url, 5000) }
        assertEquals("success(null)", serving(image) { call("downloadImage", it) })
        val values = resolver.insertStatements.last().contentValues
        assertEquals("Pictures/prcm-novel", values.getAsString(MediaColumns.RELATIVE_PATH))
        assertEquals("cover.png", values.getAsString(MediaColumns.DISPLAY_NAME))
        assertEquals("image/png", values.getAsString(MediaColumns.MIME_TYPE))
        assertArrayEquals(image, saved.toByteArray())

        // Nothing listens on port 1 of localhost here, so the connection is refused and the error
        // text ends in a ConnectException.
        val unreachable = call("downloadImage", "http://127.0.0.1:1/a.png")
        assertTrue(unreachable, unreachable.startsWith("error(downloadImage, DownloadHelper fail download http://127.0.0.1:1/a.png java.net.ConnectException"))
        // A null URL skips the download and gives the generic fatal error rather than a
        // DownloadHelper message.
        assertEquals("error(error, downloadImage fatal.)", call("downloadImage", null))
        assertEquals("notImplemented", call("saveImage", "x"))
    }
}
