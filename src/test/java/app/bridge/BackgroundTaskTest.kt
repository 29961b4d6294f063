/*
 * Robolectric tests for BackgroundTask, a Runnable whose trailing integer selects the job:
 * fetching a key by kid over HTTP, releasing an audio track, sending WebView requests to Dart,
 * reading a document in a transaction, waiting for a task result, or forwarding to an SDK call.
 * Real local servers, executors and messengers are used where the effect can be observed, and
 * mocks or static mocks where only a call is checked.
 */
package app.bridge

import android.app.Activity
import android.media.AudioTrack
import android.os.Handler
import android.os.Looper
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import androidx.media3.common.util.ConditionVariable
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import callbacks.Callback
import com.applovin.impl.h2_2
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.z0_2
import com.five_corp.ad.AdLoader
import com.google.android.gms.tasks.TaskCompletionSource
import com.sun.net.httpserver.HttpServer
import com.vungle.ads.internal.load.MraidJsLoader
import io.flutter.embedding.engine.dart.DartMessenger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.MockedStatic
import org.mockito.Mockito.inOrder
import org.mockito.Mockito.mock
import org.mockito.Mockito.mockStatic
import org.mockito.Mockito.times
import org.mockito.Mockito.verify
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pipeline.ResultListener
import plugin.AppSettings
import plugin.StorePlugin
import results.PipelineResult
import store.TransactionHandler
import webview.Channel
import webview.ChannelApi
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class BackgroundTaskTest {
    private inline fun <reified T> m(): T = mock(T::class.java)

    /**
     * Runs a type 1 task on its own thread and waits up to ten seconds for its signal, then
     * returns what it left in the result holder.
     */
    private fun fetchKey(server: HttpServer, path: String, kid: String): String? {
        // Starting the holder at "old" shows whether the task overwrote it at all.
        val result = Ref.ObjectRef<String?>().apply { element = "old" }
        val lock = ReentrantLock()
        val signalled = lock.newCondition()
        val url = URL("http://127.0.0.1:${server.address.port}$path")
        // The lock is taken before the thread starts, so the task cannot signal before await is
        // waiting; await releases the lock while it blocks.
        lock.lock()
        try {
            Thread(BackgroundTask(url, result, kid, lock, signalled, 1)).start()
            // await returns false on timeout, which fails the test instead of hanging it.
            assertTrue(signalled.await(10, TimeUnit.SECONDS))
        } finally {
            lock.unlock()
        }
        return result.element
    }

    @Test
    fun type1FetchesTheKeyForTheKidAndSignals() {
        // Port 0 lets the system pick a free port, which is read back through server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/keys") { ex ->
            val body = """{"k1":"PEM-1","k2":"PEM-2"}""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            // A known kid gives its PEM text and an unknown kid gives an empty string; an
            // unmatched path gets a 404 and leaves the holder at old while the task still signals.
            assertEquals("PEM-2", fetchKey(server, "/keys", "k2"))
            assertEquals("", fetchKey(server, "/keys", "k3"))
            assertEquals("old", fetchKey(server, "/none", "k1"))
        } finally {
            // stop(0) closes the server without waiting for open exchanges.
            server.stop(0)
        }
    }

    @Test
    fun type6ReleasesTrackNotifiesAndShutsDownOnLastRelease() {
        val track = m<AudioTrack>()
        val listener = m<AudioSink.Listener>()
        val released = m<ConditionVariable>()
        val config = AudioSink.AudioTrackConfig()
        val executor = Executors.newSingleThreadExecutor()
        DefaultAudioSink.n0 = executor
        // o0 starts at 2, so the first run leaves the shared executor in place and the second
        // clears it and shuts it down.
        DefaultAudioSink.o0 = 2
        val task = BackgroundTask(track, listener, Handler(Looper.getMainLooper()), config, released, 6)
        task.run()
        assertSame(executor, DefaultAudioSink.n0)
        task.run()
        assertNull(DefaultAudioSink.n0)
        assertTrue(executor.isShutdown)
        // flush must come before release on the track.
        inOrder(track).apply { verify(track).flush(); verify(track).release() }
        // The listener and condition calls are posted to the main looper, so it is drained before
        // checking that each ran twice.
        shadowOf(Looper.getMainLooper()).idle()
        verify(listener, times(2)).a(config)
        verify(released, times(2)).d()
    }

    @Test
    fun types7And8SendTheRequestsToDartInOrder() {
        // The messenger records every message sent to Dart; element 0 is the channel name and
        // element 1 the arguments.
        val messenger = DartMessenger()
        val channel = Channel(null, ChannelApi(ChannelApi.Registrar(messenger, Any())))
        val view = WebView(RuntimeEnvironment.getApplication())
        val auth = m<HttpAuthHandler>()
        // Type 7 sends onReceivedLoginRequest and type 8 onReceivedHttpAuthRequest, each with the
        // channel, the view and the remaining three arguments in constructor order.
        BackgroundTask(channel, view, "realm", null, "args", 7).run()
        BackgroundTask(channel, view, auth, "host", "realm", 8).run()
        val sent = messenger.sentToDart.map { it[0] to it[1] }
        val pigeon = "dev.flutter.pigeon.webview_flutter_android.WebViewClient."
        assertEquals(pigeon + "onReceivedLoginRequest" to listOf(channel, view, "realm", null, "args"), sent[0])
        assertEquals(pigeon + "onReceivedHttpAuthRequest" to listOf(channel, view, auth, "host", "realm"), sent[1])
    }

    @Test
    fun type3TransactionGetRepliesErrorOrSnapshot() {
        val replies = mutableListOf<Any?>()
        val plugin = StorePlugin()
        val settings = AppSettings()
        // With no handler for tx1 the reply is the error triple of class name, message and cause;
        // once a handler holds a snapshot for users/1, the reply is a one-element list containing
        // it.
        BackgroundTask(plugin, settings, "users/1", "tx1", Callback(ArrayList<Any?>(), { replies += it }, 0), 3).run()
        assertEquals(listOf("Exception", "java.lang.Exception: Transaction.getDocument(): No transaction handler exists for ID: tx1", "Cause: null"), replies[0])
        plugin.transactionHandlers["tx1"] = TransactionHandler(mapOf(StorePlugin.storeFor(settings).document("users/1") to "snap"))
        BackgroundTask(plugin, settings, "users/1", "tx1", Callback(ArrayList<Any?>(), { replies += it }, 0), 3).run()
        assertEquals(listOf("snap"), replies[1])
    }

    @Test
    fun type0ProcessesTheAwaitedResult() {
        val source = TaskCompletionSource<Any?>()
        val listener = m<ResultListener>()
        val result = PipelineResult()
        // The worker blocks on the unfinished task; setting the result after start releases it,
        // and join waits up to ten seconds before the listener is checked.
        val worker = Thread(BackgroundTask(ResultProcessor(), source, RuntimeEnvironment.getApplication(), ProcessOptions(), listener, 0))
        worker.start()
        source.setResult(result)
        worker.join(10_000)
        verify(listener).onResult(result)
    }

    @Test
    fun forwardOnlyTypesReachTheSdks() {
        val loader = m<AdLoader>(); val bid = m<com.five_corp.ad.BidData>(); val g = m<com.five_corp.ad.internal.context.g_2>()
        val i = m<com.five_corp.ad.i_2>(); val h = m<com.five_corp.ad.h>()
        // Types 2 and 4 call an instance method on their first argument, with the other four
        // arguments in order.
        BackgroundTask(loader, bid, g, i, h, 2).run()
        verify(loader).b(bid, g, i, h)
        val selector = m<com.five_corp.ad.internal.adselector.a_2>()
        val t = m<com.five_corp.ad.internal.context.t_2>()
        val b = com.five_corp.ad.internal.adselector.b_2(); val s = com.five_corp.ad.internal.soundstate.a_2()
        BackgroundTask(selector, g, t, b, s, 4).run()
        verify(selector).a(g, t, b, s)
        val presenter = h2_2(); val activity = m<Activity>(); val helper = z0_2(); val w0 = com.applovin.impl.W0()
        val l = m<MraidJsLoader.DownloadResultListener>(); val p = m<com.vungle.ads.internal.model.AdPayload>()
        val pp = com.vungle.ads.internal.util.PathProvider(); val d = m<com.vungle.ads.internal.downloader.Downloader>()
        val ex = com.vungle.ads.internal.executor.VungleThreadPoolExecutor()
        // Types 9 to 12 call a static method with all five arguments, nulls included, in the order
        // given.
        st(h2_2::class.java, BackgroundTask(presenter, null, null, null, activity, 9)) { h2_2.b(presenter, null, null, null, activity) }
        st(MediationServiceImpl::class.java, BackgroundTask(null, null, null, activity, null, 10)) { MediationServiceImpl.d(null, null, null, activity, null) }
        st(z0_2::class.java, BackgroundTask(helper, null, null, null, w0, 11)) { z0_2.e(helper, null, null, null, w0) }
        st(MraidJsLoader::class.java, BackgroundTask(l, p, pp, d, ex, 12)) { MraidJsLoader.a(l, p, pp, d, ex) }
    }

    /**
     * Static mock of cls around one run that verifies the expected static call; use closes the
     * mock even when verify fails.
     */
    private fun st(cls: Class<*>, task: BackgroundTask, call: MockedStatic.Verification) = mockStatic(cls).use { task.run(); it.verify(call) }
}
