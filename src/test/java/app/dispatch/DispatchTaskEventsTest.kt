/*
 * Runs DispatchTask's WebView-client and media-source kinds and checks what reaches the receiving
 * side. For the WebView kinds, a real ClientProxy, ClientApi and ApiRegistrar chain sits over a
 * DartMessenger that records each outgoing channel name and argument list. The test matches these
 * pairwise against the input events. For the media kind, a lambda listener collects the callback
 * arguments in the order they arrive.
 */
package app.dispatch

import android.net.http.SslError
import android.os.Message
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import io.flutter.embedding.engine.dart.DartMessenger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import webview.ApiRegistrar
import webview.ClientApi
import webview.ClientProxy

// WebView client events reach the Dart side in order; media load data carries the window index.
@RunWith(RobolectricTestRunner::class)
class DispatchTaskEventsTest {
    @Test
    fun webViewClientEventsGoToDartInOrder() {
        val messenger = DartMessenger()
        val proxy = ClientProxy(ClientApi(ApiRegistrar(messenger, "codec")))
        val view = WebView(RuntimeEnvironment.getApplication())
        // Kinds 9 to 12 each carry two event objects, which go in DispatchTask's third and fourth
        // slots after the proxy and the view.
        val events = listOf(
            9 to listOf(Message.obtain(), Message.obtain()),
            10 to listOf(mock(SslErrorHandler::class.java), mock(SslError::class.java)),
            11 to listOf(mock(WebResourceRequest::class.java), mock(WebResourceError::class.java)),
            12 to listOf(mock(WebResourceRequest::class.java), mock(WebResourceResponse::class.java))
        )
        events.forEach { (kind, args) -> DispatchTask(proxy, view, args[0], args[1], kind).run() }
        // Each recorded message becomes a pair of channel name and argument list. The arguments
        // must be the proxy, the view, then the two event objects in their given order.
        val sent = messenger.sentToDart.map { it[0] to it[1] }
        val names = listOf("onFormResubmission", "onReceivedSslError", "onReceivedRequestError", "onReceivedHttpError")
        assertEquals(names.map { "dev.flutter.pigeon.webview_flutter_android.WebViewClient.$it" }, sent.map { it.first })
        events.forEachIndexed { i, (_, args) -> assertEquals(listOf(proxy, view) + args, sent[i].second) }
    }

    @Test
    fun mediaLoadDataTaggedWithWindowIndex() {
        val seen = ArrayList<Any?>()
        val id = MediaSource.MediaPeriodId()
        val data = MediaLoadData()
        val listener = MediaSourceEventListener { window, period, load -> seen.addAll(listOf(window, period, load)) }
        // Kind 8 takes the window index from the dispatcher built with 4. The listener therefore
        // sees 4, then the period id, then the load data.
        DispatchTask(MediaSourceEventListener.EventDispatcher(4), listener, id, data, 8).run()
        assertEquals(listOf(4, id, data), seen)
    }
}
