/*
 * Runs one deferred action chosen by the integer kind, taking its inputs from four untyped slots
 * (target, first, second, third) that each branch casts to the types it expects. Some branches do
 * real work: scheduling a transport event through a registered backend, building and sending an
 * aggregation query over RPC, initializing an app instance from options, running a named query,
 * setting a cookie from request parameters, relaying WebView client events over Flutter message
 * channels, and writing session state to a key-value store. The other branches only cast the slots
 * and forward them to another method. Whoever builds the task must pair each kind with slot values
 * of the matching types, or run() fails with a ClassCastException.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.net.http.SslError
import android.os.Looper
import android.os.Message
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.ImageView
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import appinit.AppInstance
import appinit.AppOptions
import async.AsyncWorker
import client.ClientAction
import client.CoreQuery
import client.StoreClient
import client.TaskForwarder
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.a1
import com.applovin.impl.g0_2
import com.applovin.impl.h2_2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.y1_2
import com.applovin.impl.z1_2
import com.applovin.sdk.AppLovinAd
import com.five_corp.ad.AdReportDialogActivity
import com.five_corp.ad.internal.view.G_2
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.ump.FormError
import com.ironsource.bt
import com.ironsource.ts
import com.ironsource.vs
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.downloader.AssetDownloadListener
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`
import com.vungle.ads.internal.load.`MraidJsLoader$downloadJs$1$2`
import com.vungle.ads.internal.model.AdPayload
import convert.Converters
import coreplugin.CorePlugin
import coreplugin.InitializeResult
import coreplugin.OptionsMessage
import holder.StateHolder
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import java.io.File
import java.util.concurrent.atomic.AtomicMarkableReference
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.PFXAdCallCookieManager
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.HashMapEX
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.WebSDK.PFXAdCallRequestParamsUtil
import org.json.JSONObject
import pigeon.Callback
import plugin.StorePlugin
import proto.Aggregation
import proto.AggregationQuery
import proto.AggregationRequest
import proto.AggregationResponse
import proto.AverageAggregation
import proto.CountAggregation
import proto.FieldReference
import proto.StoreGlue
import proto.SumAggregation
import protomarshal.ProtoMarshaller
import rpc.RpcMethod
import rpc.RpcMethodType
import schedule.ScheduleCallback
import storage.KeyValueStore
import store.AggregateFieldList
import store.AverageField
import store.CountField
import store.ErrorCode
import store.QueryResult
import store.StoreCallback
import store.StoreContinuation
import store.StoreException
import store.SumField
import storeplugin.InstanceLookup
import storeplugin.QueryOptions
import support.Provider
import transport.SendTarget
import transport.TransportEvent
import webview.ClientProxy
import webview.ErrorReplyForwarder
import webview.ReplyAction
import webview.ReplyForwarder

/** Runnable that performs one of several deferred actions, selected by [kind]. */
class DispatchTask(
    @JvmField val target: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : Runnable {

    /**
     * Every cast here is unchecked against the generic types, so slot contents must match the
     * branch. Kinds 0 to 28 have explicit branches, and any other value, negative ones included,
     * falls to the else branch, which writes session state.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            // Kind 0 looks up the backend named by the send target, decorates the event with it,
            // and records the decorated event inside the scheduler's guarded critical section. The
            // callback receives null on success or the exception on failure.
            0 -> {
                val sendTarget = first as SendTarget
                val backendName = sendTarget.backendName
                val callback = second as ScheduleCallback
                val event = third as TransportEvent
                val scheduler = target as EventScheduler
                val logger = EventScheduler.logger
                try {
                    // A missing registration gives null rather than throwing, so it reaches the
                    // callback as an IllegalArgumentException without passing through the catch
                    // block.
                    val backend = scheduler.backendRegistry.get(backendName)
                    if (backend == null) {
                        val message = "Transport backend '" + backendName + "' is not registered"
                        logger.warning(message)
                        callback.onSchedule(IllegalArgumentException(message))
                    } else {
                        // StoreCallback kind 1 is built with the decorated event, not the original
                        // one, together with the scheduler and send target.
                        val decorated = backend.decorate(event)
                        val action = StoreCallback(1, scheduler, sendTarget, decorated)
                        // Success is reported only after runCriticalSection returns. An exception
                        // from it skips the success call, goes to the catch block below, and is
                        // passed to the callback.
                        scheduler.guard.runCriticalSection(action)
                        callback.onSchedule(null)
                    }
                } catch (e: Exception) {
                    // Any Exception from the lookup, the decoration or the critical section ends
                    // here. A null exception message is logged as the text "null".
                    logger.warning("Error scheduling event " + e.message)
                    callback.onSchedule(e)
                }
            }
            // Kind 1 runs a count, sum or average aggregation query against the server and
            // completes the given TaskCompletionSource with the outcome. When remote sync reports
            // that the network cannot be used, the query fails at once with an UNAVAILABLE
            // StoreException and no request is built.
            1 -> {
                val client = target as StoreClient
                val query = first as CoreQuery
                val fields = second as AggregateFieldList
                val completion = third as TaskCompletionSource<Any?>
                val remoteSync = client.components.remoteSync
                val task: Task<*>
                if (remoteSync.canUseNetwork) {
                    val dataService = remoteSync.dataService
                    val serializer = dataService.serializer
                    // The query's target is computed once and cached in memoizedTarget. Locking on
                    // the query stops two threads from computing it at the same time, and later
                    // runs reuse the cached value.
                    val queryTarget = synchronized(query) {
                        if (query.memoizedTarget == null) {
                            query.memoizedTarget = query.toTarget(query.spec)
                        }
                        query.memoizedTarget
                    }
                    val encoded = serializer.encodeQueryTarget(queryTarget)
                    // aliases maps each generated server-side name back to the caller's alias. It
                    // is later handed to the continuation that processes the server's result.
                    val aliases = HashMap<String, String>()
                    val queryBuilder = AggregationQuery.newBuilder()
                    queryBuilder.setStructuredQuery(encoded.structuredQuery())
                    val aggregations = ArrayList<Aggregation>()
                    val seen = HashSet<String>()
                    // The index grows only for fields that are actually added, so names stay
                    // consecutive. For example, aliases "a", "a", "b" produce aggregate_1 for "a"
                    // and aggregate_2 for "b", and the second "a" is dropped.
                    var index = 1
                    // Fields sharing an alias are sent once; each gets a generated server-side name.
                    for (field in fields) {
                        if (seen.contains(field.alias)) {
                            continue
                        }
                        val alias = field.alias
                        seen.add(alias)
                        val name = "aggregate_" + index
                        aliases.put(name, alias)
                        val aggregationBuilder = Aggregation.newBuilder()
                        val referenceBuilder = FieldReference.newBuilder()
                        referenceBuilder.setFieldPath(field.fieldPath())
                        val reference = referenceBuilder.build()
                        // A count aggregation uses the default CountAggregation and does not
                        // attach the field reference. Sum and average do attach it.
                        if (field is CountField) {
                            aggregationBuilder.setCount(CountAggregation.getDefaultInstance())
                        } else if (field is SumField) {
                            val sumBuilder = SumAggregation.newBuilder()
                            sumBuilder.setField(reference)
                            aggregationBuilder.setSum(sumBuilder.build())
                        } else {
                            // Any field subtype other than count, sum or average ends the branch
                            // with a RuntimeException before any request is sent.
                            if (field !is AverageField) {
                                throw RuntimeException("Unsupported aggregation")
                            }
                            val averageBuilder = AverageAggregation.newBuilder()
                            averageBuilder.setField(reference)
                            aggregationBuilder.setAverage(averageBuilder.build())
                        }
                        aggregationBuilder.setAlias(name)
                        aggregations.add(aggregationBuilder.build())
                        index++
                    }
                    queryBuilder.addAllAggregations(aggregations)
                    val aggregationQuery = queryBuilder.build()
                    val requestBuilder = AggregationRequest.newBuilder()
                    requestBuilder.setParent(encoded.parent())
                    requestBuilder.setStructuredAggregationQuery(aggregationQuery)
                    val rpcChannel = dataService.channel
                    // The RPC method descriptor is built once and cached in StoreGlue using
                    // double-checked locking. The unlocked read is the fast path. Reading again
                    // under the class lock stops two threads from each building a descriptor and
                    // storing it.
                    var method = StoreGlue.runAggregationQueryMethod
                    if (method == null) {
                        synchronized(StoreGlue::class.java) {
                            method = StoreGlue.runAggregationQueryMethod
                            if (method == null) {
                                val methodBuilder = RpcMethod.newBuilder()
                                // The descriptor is server-streaming, and its full name is
                                // composed from the service name and the method name.
                                methodBuilder.type = RpcMethodType.SERVER_STREAMING
                                methodBuilder.fullMethodName =
                                    RpcMethod.fullMethodName("google.firestore.v1.Firestore", "RunAggregationQuery")
                                methodBuilder.traced = true
                                val defaultRequest = AggregationRequest.getDefaultInstance()
                                // The marshallers take the default request and response instances
                                // as prototypes for encoding and decoding those proto messages.
                                methodBuilder.requestMarshaller = ProtoMarshaller(defaultRequest)
                                val defaultResponse = AggregationResponse.getDefaultInstance()
                                methodBuilder.responseMarshaller = ProtoMarshaller(defaultResponse)
                                method = methodBuilder.build()
                                StoreGlue.runAggregationQueryMethod = method
                            }
                        }
                    }
                    val request = requestBuilder.build()
                    // source goes to the completion listener below, and its task is what the rest
                    // of this chain waits on.
                    val source = TaskCompletionSource<Any?>()
                    // The call starts only after the provider's current task resolves. The
                    // continuation on the delegate's executor receives the provider and the
                    // method, and the completion listener then runs on the channel worker's
                    // executor with the channel, source and request.
                    val callProvider = rpcChannel.callProvider
                    (callProvider.current as Task<Any?>)
                        .continueWithTask(
                            (callProvider.delegate as AsyncWorker).executor,
                            StoreContinuation(20, callProvider, method)
                        )
                        .addOnCompleteListener(
                            rpcChannel.worker.executor,
                            StoreCallback(12, rpcChannel, source, request)
                        )
                    // The raw result is post-processed on the data service's worker executor with
                    // the alias map, so results can be labelled with the caller's aliases.
                    task = source.task.continueWith(
                        dataService.worker.executor,
                        StoreContinuation(19, dataService, aliases)
                    )
                } else {
                    // With no usable network, an already-failed task stands in for the server
                    // call, so the forwarding below still runs.
                    task = Tasks.forException<Any?>(
                        StoreException("Failed to get result from server.", ErrorCode.UNAVAILABLE)
                    )
                }
                // Success and failure are both forwarded to the caller's completion source, each
                // through its own TaskForwarder.
                task.addOnSuccessListener(TaskForwarder(completion)).addOnFailureListener(TaskForwarder(completion))
            }
            // Kind 2 validates the options, builds AppOptions, and initializes an app instance
            // under the name in second. It then waits for follow-up work on the shared cached
            // thread pool and completes completion with the resulting InitializeResult.
            // Tasks.await blocks the thread, and it throws if called on the main thread, so this
            // kind must run on a background thread.
            2 -> {
                val options = first as OptionsMessage
                val completion = third as TaskCompletionSource<InitializeResult>
                val authDomains = CorePlugin.authDomains
                val plugin = target as CorePlugin
                val appOptions: AppOptions
                val authDomain: String?
                try {
                    // checkNotEmpty throws when the API key or app id is null or empty. That
                    // failure is caught below and fails completion before any app is created.
                    val apiKey = Preconditions.checkNotEmpty(options.apiKey, "ApiKey must be set.")
                    val appId = Preconditions.checkNotEmpty(options.appId, "ApplicationId must be set.")
                    val databaseUrl = options.databaseUrl
                    val senderId = options.senderId
                    val projectId = options.projectId
                    val storageBucket = options.storageBucket
                    val trackingId = options.trackingId
                    appOptions = AppOptions(appId, apiKey, databaseUrl, trackingId, senderId, storageBucket, projectId)
                    try {
                        Looper.prepare()
                    } catch (e: Exception) {
                        // A looper may already exist on this thread.
                    }
                    // The auth domain is read inside this try, so an exception here also fails
                    // completion early.
                    authDomain = options.authDomain
                } catch (e: Exception) {
                    completion.setException(e)
                    return
                }
                val appName = second as String?
                try {
                    if (authDomain != null) {
                        // The auth domain is stored under the app name before initialization, so
                        // the entry stays in the shared map even if initialization then fails.
                        authDomains.put(appName, authDomain)
                    }
                    val app = AppInstance.initialize(appOptions, plugin.context, appName)
                    val source = TaskCompletionSource<InitializeResult>()
                    // ClientAction kind 7 receives the plugin, the new app and source. This thread
                    // then blocks until source completes and passes on its result. A failure comes
                    // back from Tasks.await wrapped in an ExecutionException and is set on
                    // completion.
                    FlutterFirebasePlugin.cachedThreadPool.execute(ClientAction(7, plugin, app, source))
                    completion.setResult(Tasks.await(source.task) as InitializeResult)
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }
            // Kind 3 looks up a named query loaded earlier, runs it from the requested source, and
            // converts the snapshot using the requested timestamp behavior. Both awaits block this
            // thread.
            3 -> {
                val plugin = target as StorePlugin
                val name = first as String?
                val callback = second as Callback
                val queryOptions = third as QueryOptions
                try {
                    val query = Tasks.await(InstanceLookup.instanceFor(plugin).namedQuery(name))
                    // A missing query is reported to the callback as a NullPointerException
                    // instead of being thrown. Any thrown exception goes to StoreGlue.reportError.
                    if (query == null) {
                        callback.error(NullPointerException("Named query has not been found. Please check it has been loaded properly via loadBundle()."))
                    } else {
                        callback.success(
                            Converters.toQueryResult(
                                Tasks.await(query.get(Converters.toSource(queryOptions.source))) as QueryResult,
                                Converters.toTimestampBehavior(queryOptions.behavior)
                            )
                        )
                    }
                } catch (e: Exception) {
                    StoreGlue.reportError(callback, e)
                }
            }
            // Kinds 4 to 6 pass the three slots, cast as shown, to the target's method in slot
            // order. The nullable casts let null slots through unchanged.
            4 -> (target as com.five_corp.ad.internal.t_2).a(
                first as com.five_corp.ad.internal.context.h?,
                second as com.five_corp.ad.internal.context.g_2?,
                third as com.five_corp.ad.internal.m_2?
            )
            5 -> (target as com.five_corp.ad.internal.ad.j_2).a(
                first as AdReportDialogActivity?,
                second as G_2?,
                third as String?
            )
            6 -> (target as com.five_corp.ad.internal.adselector.a_2).a(
                first as List<*>?,
                second as com.five_corp.ad.internal.context.j_2?,
                third as com.five_corp.ad.internal.adselector.b_2?
            )
            // Kind 7 adds the device parameters to the request parameters, sets a cookie on the
            // WebView from the resulting query string, and then reports success to the optional
            // listener. When getQuery returns null, the cookie is skipped but success is still
            // reported.
            7 -> {
                val params = target as HashMapEX
                val deviceParams = first as String
                val webView = third as WebView
                // The put must happen before getQuery so that the device parameters are part of
                // the cookie value.
                params.put("pfx_req_device", deviceParams)
                val query = params.getQuery(true)
                if (query != null) {
                    PFXAdCallCookieManager.setCookie(webView, PFXAdCallCookieManager.cookieUrl, query)
                }
                val listener = second as PFXAdCallRequestParamsUtil.PFXAdCallRequestParamsListener?
                listener?.onSuccess()
            }
            // Kind 8 reads the window index from the dispatcher and passes it, the media period id
            // and the load data to the listener's t method.
            8 -> {
                val windowIndex = (target as MediaSourceEventListener.EventDispatcher).a
                val loadData = third as MediaLoadData?
                (first as MediaSourceEventListener).t(
                    windowIndex,
                    second as MediaSource.MediaPeriodId?,
                    loadData
                )
            }
            // Kinds 9 to 12 each relay one WebView client callback over a BasicMessageChannel on
            // the registrar's messenger with the registrar's codec. The payload is a list of the
            // proxy followed by the three slots, and the channel name selects the receiving
            // handler. Each reply goes to a forwarder wrapped around a new ReplyAction(3).
            9 -> {
                val reply = ReplyAction(3)
                val proxy = target as ClientProxy
                val api = proxy.api
                val view = first as WebView
                // These are the two messages that Android's onFormResubmission supplies: the first
                // is sent when the form should not be resent, the second when it should be resent.
                val dontResend = second as Message
                val resend = third as Message
                val registrar = api.registrar
                val codec = registrar.codec()
                BasicMessageChannel(
                    registrar.messenger as BinaryMessenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission",
                    codec,
                    null
                ).send(listOf(proxy, view, dontResend, resend), ReplyForwarder(reply, 12))
            }
            // Kind 10 has the same shape as kind 9, but sends the SslErrorHandler and SslError
            // under the SSL error channel name.
            10 -> {
                val reply = ReplyAction(3)
                val proxy = target as ClientProxy
                val api = proxy.api
                val view = first as WebView
                val handler = second as SslErrorHandler
                val error = third as SslError
                val registrar = api.registrar
                val codec = registrar.codec()
                BasicMessageChannel(
                    registrar.messenger as BinaryMessenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError",
                    codec,
                    null
                ).send(listOf(proxy, view, handler, error), ReplyForwarder(reply, 13))
            }
            // Kind 11 sends the failed request and its WebResourceError. It is the only relay here
            // that replies through ErrorReplyForwarder.
            11 -> {
                val reply = ReplyAction(3)
                val proxy = target as ClientProxy
                val api = proxy.api
                val view = first as WebView
                val request = second as WebResourceRequest
                val error = third as WebResourceError
                val registrar = api.registrar
                val codec = registrar.codec()
                BasicMessageChannel(
                    registrar.messenger as BinaryMessenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError",
                    codec,
                    null
                ).send(listOf(proxy, view, request, error), ErrorReplyForwarder(reply, 9))
            }
            // Kind 12 sends the request together with the HTTP error response, and its reply goes
            // through ReplyForwarder with its own code.
            12 -> {
                val reply = ReplyAction(3)
                val proxy = target as ClientProxy
                val api = proxy.api
                val view = first as WebView
                val request = second as WebResourceRequest
                val response = third as WebResourceResponse
                val registrar = api.registrar
                val codec = registrar.codec()
                BasicMessageChannel(
                    registrar.messenger as BinaryMessenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpError",
                    codec,
                    null
                ).send(listOf(proxy, view, request, response), ReplyForwarder(reply, 2))
            }
            // Kinds 13 to 28 only cast the slots and forward them to another method. Kinds 14 and
            // 19 pass the slots in a different order from target, first, second, third, so keep
            // the argument order when editing them.
            13 -> a1.b(
                target as a1?,
                first as com.applovin.impl.adview.a_2?,
                second as Activity?,
                third as String?
            )
            14 -> {
                // The container is taken from first but passed last, after the activity and the
                // observer.
                val controller = target as h2_2?
                val container = first as ViewGroup?
                h2_2.e(controller, second as Activity?, third as AppLovinFullscreenAdViewObserver?, container)
            }
            15 -> com.applovin.impl.i_2.a(
                target as com.applovin.impl.i_2?,
                first as com.applovin.impl.i_2.b_2?,
                second as String?,
                third as String?
            )
            16 -> l2_2.r(
                target as AppLovinAdViewEventListener?,
                first as AppLovinAd?,
                second as AppLovinAdView?,
                third as AppLovinAdViewDisplayErrorCode?
            )
            17 -> MaxFullscreenAdImpl.g(
                target as MaxFullscreenAdImpl?,
                first as Activity?,
                second as Context?,
                third as com.applovin.impl.h?
            )
            18 -> MaxFullscreenAdImpl.d(
                target as MaxFullscreenAdImpl?,
                first as String?,
                second as String?,
                third as Activity?
            )
            19 -> {
                // The consent flow from target and the form error from first are passed after the
                // second and third slots in this call.
                val consentFlow = target as com.applovin.impl.privacy.cmp.a_2?
                val formError = first as FormError?
                com.applovin.impl.privacy.cmp.a_2.g(
                    second as g0_2?,
                    third as com.applovin.impl.privacy.cmp.a_2.a_3?,
                    consentFlow,
                    formError
                )
            }
            20 -> {
                val parameters = second as Map<String, Any?>?
                EventServiceImpl.b(
                    target as EventServiceImpl?,
                    first as String?,
                    parameters,
                    third as Map<String, Any?>?
                )
            }
            // The target instance is passed as the first argument of a static method, followed by
            // the other slots in slot order.
            21 -> com.applovin.impl.sdk.c_2.b(
                target as com.applovin.impl.sdk.c_2?,
                first as File?,
                second as com.applovin.impl.sdk.c_2.c_3?,
                third as com.applovin.impl.sdk.c_2.a_2?
            )
            // The string in target comes first, followed by the sdk, the image view and the uri in
            // slot order.
            22 -> {
                val imageView = second as ImageView?
                val uri = third as Uri?
                val sdk = first as com.applovin.impl.sdk.k_2?
                ImageViewUtils.e(target as String?, sdk, imageView, uri)
            }
            23 -> {
                val response = second as y1_2?
                z1_2.a(target as z1_2?, first as String?, response, third as JSONObject?)
            }
            24 -> {
                val listener = second as vs?
                bt.h(target as ts?, first as Context?, listener, third as Context?)
            }
            // Here target carries a Context and third a Provider, unlike most branches, where
            // target holds the receiving object.
            25 -> {
                val initializer = second as VungleInitializer?
                VungleInitializer.a(target as Context?, first as String?, initializer, third as Provider?)
            }
            26 -> {
                val request = second as DownloadRequest?
                `BaseAdLoader$assetDownloadListener$1`.a(
                    target as File?,
                    first as `BaseAdLoader$assetDownloadListener$1`?,
                    request,
                    third as BaseAdLoader?
                )
            }
            // Kinds 27 and 28 call two different static methods of the same class. Kind 28 expects
            // a download error in target and a download request in first.
            27 -> `MraidJsLoader$downloadJs$1$2`.b(
                target as File?,
                first as File?,
                second as AdPayload?,
                third as File?
            )
            28 -> {
                val request = first as DownloadRequest?
                `MraidJsLoader$downloadJs$1$2`.a(
                    target as AssetDownloadListener.DownloadError?,
                    request,
                    second as AdPayload?,
                    third as File?
                )
            }
            else -> {
                // Any other kind writes session state for the session id in first. It writes the
                // holder's current reference string if there is one, then the string map from
                // second, then the list from third. The map and the list are each skipped when
                // empty, so an empty part causes no write call.
                val holder = target as StateHolder
                // Only the value of the markable reference is used here; its mark is never read.
                val reference = (holder.reference as AtomicMarkableReference<*>).reference as String?
                val sessionId = first as String?
                val store = holder.delegate as KeyValueStore
                if (reference != null) {
                    store.writeValue(sessionId, (holder.reference as AtomicMarkableReference<*>).reference as String?)
                }
                val values = second as Map<String, String>
                if (!values.isEmpty()) {
                    store.writeMap(sessionId, values, false)
                }
                // The list's elements are passed to writeList as they are, without any casting.
                val entries = third as List<Any?>
                if (!entries.isEmpty()) {
                    store.writeList(sessionId, entries)
                }
            }
        }
    }
}
