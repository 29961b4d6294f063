/*
 * Runs one activity session through several channels, printing each reply, then cycles the
 * lifecycle through the Robolectric controller. The test then reads what the app pushed to Dart on
 * app_state_handler from the messenger's record of sent messages. The calls share one activity, so
 * the Zendesk configure call must come before hasRequested.
 */
package media.gmo.prcmnovel

import android.net.Uri
import android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream

/** Starts the app and does Dart's part: a call on each channel, then background and foreground. */
@RunWith(RobolectricTestRunner::class)
class StartAppTest {
    @Test
    fun startApp() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = controller.get()
        val call = { ch: String, m: String, a: Any?, wait: Long -> app.dart(ch, m, a, wait).also { println("Dart $ch.$m -> $it") } }
        // Gives the download's first MediaStore insert a stream to write to, as DownloadImageTest
        // does.
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("$EXTERNAL_CONTENT_URI/1"), ByteArrayOutputStream())
        assertEquals("success(null)", serving(png(0xFF0000)) { call(MainActivity.DOWNLOAD_CHANNEL, "downloadImage", it, 5000) })
        val video = call(MainActivity.VIDEO_CHANNEL, "createVideoFromImages", mapOf("imageDataList" to listOf(png(0xFF0000), png(0xFF))), 0)
        // Only the shape of the path is checked: a file under the cache directory ending in .mp4.
        assertTrue(video, video.startsWith("success(${app.cacheDir}/") && video.endsWith(".mp4)"))
        assertEquals("error(error, Zendesk configure fatal. need appId, clientId, zendeskUrl)", call(MainActivity.ZENDESK_CHANNEL, "configure", mapOf("appId" to "a"), 0))
        // No assertion here; this call only configures Zendesk. With no request made yet,
        // hasRequested then answers false.
        call(MainActivity.ZENDESK_CHANNEL, "configure", mapOf("appId" to "a", "clientId" to "c", "zendeskUrl" to "https://help.example"), 0)
        assertEquals("success(false)", call(MainActivity.ZENDESK_CHANNEL, "hasRequested", null, 0))

        val sent = app.flutterEngine.executor.messenger.sentToDart
        // Each sent entry holds a channel name and a payload array whose first element is the
        // method. This lists, in order, the lifecycle methods pushed to Dart.
        val lifecycle = { sent.filter { it[0] == "app_state_handler" }.map { (it[1] as Array<*>)[0] } }
        // Setup leaves the activity resumed without sending anything on that channel.
        assertEquals(listOf<Any>(), lifecycle())
        controller.pause().stop()
        controller.start().resume()
        println("Dart received on app_state_handler: ${lifecycle()}")
        // Pause plus stop yields exactly one onEnterBackground, and start plus resume yields
        // exactly one onEnterForeground.
        assertEquals(listOf("onEnterBackground", "onEnterForeground"), lifecycle())
    }
}
