/*
 * Test helpers standing in for Flutter's Dart side. startApp brings MainActivity up under
 * Robolectric, and png and serving put a real image on local HTTP for a download to fetch. dart
 * sends a channel call, pumps the main looper and renders the reply as a string the tests compare.
 */
package media.gmo.prcmnovel

import com.sun.net.httpserver.HttpServer
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import javax.imageio.ImageIO

/** Dart's side: call [method] on [channel]; run the main looper up to [waitMs] for the reply. */
fun MainActivity.dart(channel: String, method: String, args: Any? = null, waitMs: Long = 0): String {
    // A sentinel the loop polls for. The callback overwrites it, even with null, and a timeout
    // returns it unchanged.
    var reply: Any? = "no reply"
    flutterEngine.executor.messenger.dartCall(channel, arrayOf(method, args)) { reply = it }
    val end = System.currentTimeMillis() + waitMs
    // The loop runs at least once, so with waitMs 0 the work already queued on the main looper
    // still gets one chance to reply.
    do {
        ShadowLooper.idleMainLooper()
        Thread.sleep(5)
    } while (reply == "no reply" && System.currentTimeMillis() < end)
    // A reply that is not an array prints as it is, and null prints as notImplemented. A
    // one-element array reads as success; a longer one reads as error from its first two elements,
    // so ["error", "x", null] gives error(error, x).
    val r = reply as? Array<*> ?: return reply?.toString() ?: "notImplemented"
    return if (r.size == 1) "success(${r[0]})" else "error(${r[0]}, ${r[1]})"
}

fun startApp(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

fun png(rgb: Int): ByteArray {
    val image = BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB)
    for (i in 0 until 256) image.setRGB(i % 16, i / 16, rgb)
    return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}

/** Serves [body] as image/png on 127.0.0.1 while [block] runs with its URL. */
fun <T> serving(body: ByteArray, block: (String) -> T): T {
    // Port 0 lets the system pick a free port, which is read back from server.address for the URL.
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    server.createContext("/cover.png") {
        it.responseHeaders.add("Content-Type", "image/png")
        it.sendResponseHeaders(200, body.size.toLong())
        it.responseBody.use { out -> out.write(body) }
    }
    server.start()
    try {
        return block("http://127.0.0.1:${server.address.port}/cover.png")
    } finally {
        // Runs even when block throws, so no server outlives its test.
        server.stop(0)
    }
}
