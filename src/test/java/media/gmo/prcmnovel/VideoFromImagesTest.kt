/*
 * Encodes two one-colour PNGs through the video channel and reads the file back. Its size gives
 * the frame count, and each frame's first byte gives its colour. An empty image list, a missing
 * one and an unknown method all reply success(null).
 */
package media.gmo.prcmnovel

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoFromImagesTest {
    @Test
    fun createVideoFromImages() {
        // Robolectric's MediaCodec copies each input buffer (512 bytes) to the output and its MediaMuxer
        // writes the raw samples, so the .mp4 holds one 16x16 NV12 frame (384 bytes) per image.
        val app = startApp()
        val images = listOf(png(0xFF0000), png(0x0000FF))
        val video = { method: String, args: Any? -> app.dart(MainActivity.VIDEO_CHANNEL, method, args) }
        val reply = video("createVideoFromImages", mapOf("imageDataList" to images))
        // The reply reads success(path), so stripping the wrapper leaves the file path.
        val path = reply.removePrefix("success(").removeSuffix(")")
        assertTrue(reply, path.startsWith(app.cacheDir.path + "/") && path.endsWith(".mp4"))
        val frames = File(path).readBytes()
        // Each frame is 384 bytes: 256 luma bytes for 16x16, plus 128 bytes of interleaved chroma
        // at half resolution.
        assertEquals(2 * 384, frames.size)
        // The frames start at bytes 0 and 384. Red and blue give different luma, so this also
        // proves the image order is kept.
        assertEquals(listOf(82, 41), listOf(frames[0].toInt(), frames[384].toInt())) // luma of red, blue

        assertEquals("success(null)", video("createVideoFromImages", mapOf("imageDataList" to listOf<ByteArray>())))
        assertEquals("success(null)", video("createVideoFromImages", mapOf<String, Any>()))
        // An unknown method on this channel still replies success(null), unlike the download
        // channel, which gives notImplemented.
        assertEquals("success(null)", video("encode", mapOf("imageDataList" to images)))
    }
}
