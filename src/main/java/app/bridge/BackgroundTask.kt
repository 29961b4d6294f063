/*
 * Runs one deferred operation chosen by an integer type, using five untyped slots that are cast
 * back to their real classes only when run executes. Most cases either block on a task and pass
 * its result on, fetch a JSON key document and wake a waiting thread, read a document inside a
 * store transaction, write ad-request cookies onto a web view, release an audio track, or forward
 * a web view login or auth request over a Flutter message channel. Remaining cases hand the slots,
 * in order, to static helpers of the first slot's class. A value in the wrong slot fails with a
 * cast exception only when run executes, not at construction.
 */
package app.bridge

import android.app.Activity
import android.content.Context
import android.media.AudioTrack
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.media3.common.util.ConditionVariable
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import callbacks.Callback
import com.applovin.impl.W0
import com.applovin.impl.h2_2
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.t2_2
import com.applovin.impl.z0_2
import com.applovin.sdk.AppLovinAd
import com.five_corp.ad.AdLoader
import com.five_corp.ad.BidData
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.vungle.ads.internal.downloader.Downloader
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor
import com.vungle.ads.internal.load.MraidJsLoader
import com.vungle.ads.internal.model.AdPayload
import com.vungle.ads.internal.util.PathProvider
import convert.Converter
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.PFXAdCallCookieManager
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.HashMapEX
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.BidRequest.PFXBidRequestAppCreator
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.BidRequest.PFXBidRequestDeviceCreator
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.BidRequest.PFXBidRequestExtCreator
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.BidRequest.PFXBidRequestUserCreator
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.WebSDK.PFXAdCallRequestParamsUtil
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.WebSDK.PFXAdCallRequestParamsDeviceListener
import org.json.JSONObject
import pipeline.ResultListener
import plugin.AppSettings
import plugin.ErrorReporter
import plugin.ListenerTask
import plugin.StorePlugin
import results.PipelineResult
import security.Keys
import store.Document
import store.Policy
import store.TransactionHandler
import webview.Channel
import webview.Reply
import webview.ReplyHandler
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutionException
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref

/**
 * Runnable that carries up to five captured values and performs the deferred
 * operation selected by [type].
 */
@Suppress("UNCHECKED_CAST")
class BackgroundTask : Runnable {
    /**
     * Values 0 to 11 each have their own branch in run; any other value, negative ones included,
     * runs the final loader branch.
     */
    @JvmField
    val type: Int

    /**
     * Each slot's meaning depends on type; run casts it back, so a caller must fill the slots in
     * the exact positions its branch reads.
     */
    @JvmField
    val first: Any?

    @JvmField
    val third: Any?

    @JvmField
    val second: Any?

    @JvmField
    val fourth: Any?

    @JvmField
    val fifth: Any?

    constructor(
        context: Context?,
        webView: WebView?,
        user: String?,
        userAttributes: Map<*, *>?,
        listener: PFXAdCallRequestParamsUtil.PFXAdCallRequestParamsListener?
    ) {
        // The slot order differs from the parameter order: web view first, listener second,
        // context third, user fourth, attributes fifth, which is what branch 5 expects.
        this.type = 5
        this.first = webView
        this.third = context
        this.second = listener
        this.fourth = user
        this.fifth = userAttributes
    }

    /**
     * Slots are stored by name, so the argument order here must match the casts in the branch
     * chosen by type.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, type: Int) {
        this.type = type
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    override fun run() {
        when (this.type) {
            0 -> {
                val source = this.second as TaskCompletionSource<Any?>
                val context = this.third as Context?
                val options = this.fourth as ProcessOptions?
                val listener = this.fifth as ResultListener?
                val processor = this.first as ResultProcessor
                try {
                    // Tasks.await blocks this thread until the task finishes and rethrows a failed
                    // task as ExecutionException; that and an interrupt are wrapped in
                    // RuntimeException because run cannot declare checked exceptions.
                    processor.process(context, Tasks.await(source.task) as PipelineResult?, options, listener)
                } catch (e: InterruptedException) {
                    throw RuntimeException(e)
                } catch (e: ExecutionException) {
                    throw RuntimeException(e)
                }
            }
            1 -> {
                val condition = this.fifth as Condition
                val openIdKeyUrl = this.first as URL
                val result = this.second as Ref.ObjectRef<String?>
                val kid = this.third as String
                val lock: Lock = this.fourth as ReentrantLock
                // The document at the URL is read as UTF-8 JSON, and the entry named by kid is
                // taken as the key string.
                val connection = openIdKeyUrl.openConnection() as HttpURLConnection
                try {
                    try {
                        val inputStream = connection.inputStream
                        val reader = InputStreamReader(inputStream, Charsets.UTF_8)
                        val body = BufferedReader(reader, DEFAULT_BUFFER_SIZE).readText()
                        connection.inputStream.close()
                        // result.element is assigned only when the request and parse succeed; on
                        // any failure it keeps whatever value the caller put there.
                        result.element = JSONObject(body).optString(kid)
                    } catch (e: Exception) {
                        // Failures are only logged at debug level under the Keys class name, so
                        // the waiting thread learns of them solely through an unchanged result.
                        val name = Keys::class.java.name
                        val message = e.message
                        Log.d(name, message ?: "Error getting public key")
                    }
                } finally {
                    // always release the connection and wake the waiting thread
                    connection.disconnect()
                    // A Condition may only be signalled while its lock is held, so the lock is
                    // taken around signal; a thread awaiting this condition on the same lock then
                    // resumes.
                    lock.lock()
                    try {
                        condition.signal()
                    } finally {
                        lock.unlock()
                    }
                }
            }
            2 -> {
                // Forwards the bid data and three further values to the loader's b in slot order,
                // second to fifth.
                val e = this.fourth as com.five_corp.ad.i_2?
                val f1 = this.fifth as com.five_corp.ad.h?
                (this.first as AdLoader).b(
                    this.second as BidData?,
                    this.third as com.five_corp.ad.internal.context.g_2?,
                    e,
                    f1
                )
            }
            3 -> {
                val settings = this.second as AppSettings?
                val path = this.third as String?
                val transactionId = this.fourth as String?
                val callback = this.fifth as Callback
                val instances = StorePlugin.instances
                val plugin = this.first as StorePlugin
                try {
                    // The store is resolved from the settings and the document by path before the
                    // handler lookup, so a bad path is reported through ErrorReporter even when
                    // the transaction ID is unknown.
                    val document: Document = StorePlugin.storeFor(settings).document(path)
                    val handler = plugin.transactionHandlers.get(transactionId) as TransactionHandler?
                    if (handler == null) {
                        callback.error(
                            Exception("Transaction.getDocument(): No transaction handler exists for ID: " + transactionId)
                        )
                    } else {
                        // The handler reads the document within its transaction, and the result is
                        // converted with Policy.NONE before it reaches the callback.
                        callback.success(Converter.convert(handler.get(document), Policy.NONE))
                    }
                } catch (e: Exception) {
                    ErrorReporter.report(callback, e)
                }
            }
            4 -> {
                val e = this.fourth as com.five_corp.ad.internal.adselector.b_2?
                val f1 = this.fifth as com.five_corp.ad.internal.soundstate.a_2?
                (this.first as com.five_corp.ad.internal.adselector.a_2).a(
                    this.second as com.five_corp.ad.internal.context.g_2?,
                    this.third as com.five_corp.ad.internal.context.t_2?,
                    e,
                    f1
                )
            }
            // The app, ext and user parameters are each written as a cookie for the same cookie
            // URL; each is skipped when getQuery returns null.
            5 -> {
                val webView = this.first as WebView
                val context = this.third as Context
                val appParams = HashMapEX()
                appParams.put("pfx_req_app", PFXBidRequestAppCreator.getParameter(context))
                val appQuery = appParams.getQuery(true)
                if (appQuery != null) {
                    PFXAdCallCookieManager.setCookie(webView, PFXAdCallCookieManager.cookieUrl, appQuery)
                }
                val extParams = HashMapEX()
                extParams.put("pfx_req_ext", PFXBidRequestExtCreator.parameter())
                val extQuery = extParams.getQuery(true)
                if (extQuery != null) {
                    PFXAdCallCookieManager.setCookie(webView, PFXAdCallCookieManager.cookieUrl, extQuery)
                }
                val deviceParams = HashMapEX()
                // Device parameters take a different path: their map, the caller's listener and
                // the web view go into a device listener that is handed to the device creator, so
                // what happens with them depends on that listener.
                PFXBidRequestDeviceCreator.getParameter(
                    context,
                    PFXAdCallRequestParamsDeviceListener(
                        deviceParams,
                        this.second as PFXAdCallRequestParamsUtil.PFXAdCallRequestParamsListener,
                        webView
                    )
                )
                val userParams = HashMapEX()
                userParams.put(
                    "pfx_req_user",
                    PFXBidRequestUserCreator.parameter(this.fourth as String?, this.fifth as Map<String, Any>?)
                )
                val userQuery = userParams.getQuery(true)
                if (userQuery != null) {
                    PFXAdCallCookieManager.setCookie(webView, PFXAdCallCookieManager.cookieUrl, userQuery)
                }
            }
            6 -> {
                val audioTrack = this.first as AudioTrack
                val listener = this.second as AudioSink.Listener?
                val handler = this.third as Handler?
                val config = this.fourth as AudioSink.AudioTrackConfig?
                val released = this.fifth as ConditionVariable
                try {
                    // The finally block runs even if flush or release throws, so the listener post
                    // and the shared counter update are never skipped.
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    // The listener is only notified when its handler's thread is still alive, so
                    // no task is posted to a looper whose thread has ended.
                    if (listener != null && handler!!.looper.thread.isAlive) {
                        handler.post(ListenerTask(28, listener, config))
                    }
                    released.d()
                    // The decrement and the check share one lock so that two releases ending
                    // together cannot both miss zero; with o0 at 2, the first run leaves 1 and
                    // keeps n0, and the second reaches 0, shuts n0 down and clears it.
                    synchronized(DefaultAudioSink.m0) {
                        if (--DefaultAudioSink.o0 == 0) {
                            DefaultAudioSink.n0.shutdown()
                            DefaultAudioSink.n0 = null
                        }
                    }
                }
            }
            7 -> {
                // The five arguments are positional, so their order in the list is part of the
                // channel's message format; slot four may be null here.
                val reply = Reply(3)
                val args = arrayOfNulls<Any>(5)
                val channel = this.first as Channel
                val api = channel.api
                args[0] = channel
                val view = this.second as WebView
                args[1] = view
                val realm = this.third as String
                args[2] = realm
                args[3] = this.fourth as String?
                val loginArgs = this.fifth as String
                args[4] = loginArgs
                val registrar = api.registrar
                val codec = registrar.codec()
                BasicMessageChannel(
                    registrar.binaryMessenger as BinaryMessenger?,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedLoginRequest",
                    codec,
                    null
                ).send(arrayListOf(*args), ReplyHandler(reply, 4))
            }
            8 -> {
                val reply = Reply(3)
                val args = arrayOfNulls<Any>(5)
                val channel = this.first as Channel
                val api = channel.api
                args[0] = channel
                val view = this.second as WebView
                args[1] = view
                // Unlike branch 7, this branch sends the HttpAuthHandler itself, followed by host
                // and realm, all non-null.
                val handler = this.third as HttpAuthHandler
                args[2] = handler
                val host = this.fourth as String
                args[3] = host
                val realm = this.fifth as String
                args[4] = realm
                val registrar = api.registrar
                val codec = registrar.codec()
                BasicMessageChannel(
                    registrar.binaryMessenger as BinaryMessenger?,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpAuthRequest",
                    codec,
                    null
                ).send(arrayListOf(*args), ReplyHandler(reply, 11))
            }
            // Branches 9 to 11 pass all five slots, in order, to a static helper of the first
            // slot's class, with the first slot as the instance.
            9 -> {
                val container = this.fourth as ViewGroup?
                h2_2.b(
                    this.first as h2_2?,
                    this.second as Lifecycle?,
                    this.third as AppLovinAd?,
                    container,
                    this.fifth as Activity?
                )
            }
            10 -> MediationServiceImpl.d(
                this.first as MediationServiceImpl?,
                this.second as t2_2?,
                this.third as com.applovin.impl.mediation.h?,
                this.fourth as Activity?,
                this.fifth as com.applovin.impl.mediation.ads.a_2.a_3?
            )
            11 -> {
                val observer = this.fourth as ViewTreeObserver?
                val w0 = this.fifth as W0?
                z0_2.e(this.first as z0_2?, this.second as View?, this.third as FrameLayout?, observer, w0)
            }
            else -> {
                // These casts are to non-null types, so a null slot in any of the five positions
                // throws before the loader is called.
                val downloader = this.fourth as Downloader
                val executor = this.fifth as VungleThreadPoolExecutor
                val pathProvider = this.third as PathProvider
                MraidJsLoader.a(
                    this.first as MraidJsLoader.DownloadResultListener,
                    this.second as AdPayload,
                    pathProvider,
                    downloader,
                    executor
                )
            }
        }
    }
}
