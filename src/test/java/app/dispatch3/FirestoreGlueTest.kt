/*
 * Drives the store channel glue end to end. MessageHandler takes a message list for a case number,
 * does the work on the plug-in's thread pool and answers through a BasicMessageChannel reply.
 * TaskRunner runs numbered jobs such as termination, and FirestoreRegistry holds one instance per
 * app. FirestoreGlueTest queues each reply with its thread name, so it can block for replies in
 * order. DispatchJobsTest covers the other TaskRunner and MessageHandler kinds: providers,
 * experiments, App Check tokens, advertising-id listeners, image compression, in-app messaging
 * logs, and calls forwarded into SDK classes.
 */
package app.dispatch3

import android.graphics.Typeface.DEFAULT as F
import android.os.Process
import android.os.StrictMode
import androidx.core.view.WindowInsetsCompat
import androidx.media3.exoplayer.audio.AudioRendererEventListener as Audio
import androidx.media3.exoplayer.audio.AudioSink
import app.billing.pigeon.*
import com.five_corp.ad.internal.adselector.a_2 as Selector
import com.five_corp.ad.internal.fullscreen.c_2
import com.five_corp.ad.internal.view.F_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestore
import com.five_corp.ad.internal.movie.exoplayer.*
import com.unity3d.services.store.core.api.Store
import com.vungle.ads.internal.persistence.FilePreferences as FP
import components.*
import io.flutter.plugin.common.BasicMessageChannel
import java.util.concurrent.Executors.newSingleThreadExecutor as bg
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.PFXAdvertisingIdClient as Ad
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.*
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication as ctx
import org.robolectric.shadows.ShadowLog

/**
 * Every test app gets databaseURL db, so the registry key is name/db, for example ch/db or t3/db.
 */
private fun app(name: String) = FirestorePigeonFirebaseApp().apply { appName = name; databaseURL = "db" }

@RunWith(RobolectricTestRunner::class)
class FirestoreGlueTest {
  private val q = LinkedBlockingQueue<List<Any?>>()
  // Plays Dart: each reply must come from the plug-in's pool.
  private val dart = BasicMessageChannel.Reply { q.add(listOf(it, Thread.currentThread().name)) }
  /**
   * Waits at most five seconds, checks that the replying thread's name starts with pool-, and
   * returns the reply list. A timeout surfaces as NullPointerException from !!.
   */
  private fun next() = q.poll(5, SECONDS)!!.also { assertTrue("${it[1]}".startsWith("pool-")) }[0] as List<*>
  /**
   * Sends one message for a case and blocks for its reply, so calls made through send are strictly
   * sequential.
   */
  private fun send(code: Int, vararg args: Any?) = MessageHandler(code).onMessage(arrayListOf(*args), dart).let { next() }
  /**
   * A successful reply with no value is a one-element list holding null.
   */
  private val nul = listOf(null)

  @Test fun channelCasesRunOnThePoolAndReply() {
    val a = app("ch")
    val c = FirestoreRegistry.firestore(a).k.also { it.ensureConfigured() }.client
    // The network starts disabled, so the assertion after the four cases shows that it was enabled
    // again.
    c.networkEnabled = false
    // Cases 0, 2, 1 and 4 each reply null. Afterwards the network is on, the client is terminated,
    // logging is enabled and the app's ch/db entry has left the registry.
    assertEquals(listOf(nul, nul, nul, nul), listOf(send(0, a), send(2, a), send(1, a), send(4, true)))
    assertTrue(c.networkEnabled && c.terminated && FirebaseFirestore.loggingEnabled)
    assertTrue("ch/db" !in FirestoreRegistry.instances.values)
    // Case 9 on collection r, with nothing stored, replies with one empty document list.
    assertEquals(listOf(emptyList<Any>()), send(9, a, "r", false, PigeonQueryParameters(), PigeonGetOptions().apply { this.a = 1 }))
    val r = DocumentReferenceRequest()
    val args = ArrayList<Any?>()
    // Every DataJob constructed inside this block is a mock, and all of its constructor arguments
    // except the last are recorded in order.
    mockConstruction(jobs.DataJob::class.java) { _, c -> args.addAll(c.arguments().dropLast(1)) }.use { jobs ->
      for (case in 3..8) if (case != 4) MessageHandler(case).onMessage(arrayListOf(a, if (case == 3) "{}" else r), dart)
      // Each job must see run within two seconds, which shows the handler schedules it rather than
      // running it inline.
      jobs.constructed().forEach { verify(it, timeout(2000)).run() }
    }
    // Cases 3, 5, 6, 7 and 8 build jobs 12, 14, 17, 15 and 13. Case 7, job 15, takes the request
    // before the app, while the others take the app first.
    assertEquals(listOf(12, a, "{}", 14, a, r, 17, a, r, 15, r, a, 13, a, r), args)
  }

  // Set, get, update, query get, aggregates and delete share the app's one in-memory store
  @Test fun documentJobsQueriesAndAggregatesShareOneStore() {
    val a = app("docs")
    fun doc(path: String, data: Map<String, Any?>? = null, merge: Boolean? = null) =
      DocumentReferenceRequest().also { it.path = path; it.data = data; it.merge = merge }
    // Case 7 reads one document and flattens its snapshot to path, data and metadata.
    fun get(path: String) = (send(7, a, doc(path))[0] as PigeonDocumentSnapshot).toList()
    // Case 9 queries shops. With true it queries the collection group, which also finds the nested
    // malls/m/shops/3.
    fun query(group: Boolean) = (send(9, a, "shops", group, PigeonQueryParameters(), PigeonGetOptions())[0] as List<*>).map { (it as PigeonDocumentSnapshot).toList() }
    // Every snapshot is expected to carry this two-flag metadata list.
    val meta = listOf(false, false)
    assertEquals(nul, send(5, a, doc("shops/1", mapOf("p" to 2, "n" to "a"))))
    send(5, a, doc("shops/2", mapOf("p" to 3.5)))
    send(5, a, doc("malls/m/shops/3", mapOf("p" to 9)))
    // A merge write replaces p and keeps n, giving p=4 and n=a.
    send(5, a, doc("shops/1", mapOf("p" to 4), merge = true))
    assertEquals(listOf("shops/1", mapOf("p" to 4, "n" to "a"), meta), get("shops/1"))
    // Case 6 updates shops/2, adding s=4 beside p=3.5.
    assertEquals(nul, send(6, a, doc("shops/2", mapOf("s" to 4))))
    assertEquals(listOf(listOf("shops/1", mapOf("p" to 4, "n" to "a"), meta), listOf("shops/2", mapOf("p" to 3.5, "s" to 4), meta)), query(false))
    assertEquals(listOf("shops/1", "shops/2", "malls/m/shops/3"), query(true).map { it[0] })
    // Codes map as 2 sum, 1 count and 3 average, while code 7 produces no entry. Over shops, sum
    // of p is 4 + 3.5 = 7.5 and the count is 2. The average of s is 4.0, because only shops/2 has
    // s.
    val reqs = listOf(AggregateRequest(2, "p"), AggregateRequest(1, null), AggregateRequest(7, "x"), AggregateRequest(3, "s"))
    assertEquals(listOf(listOf(listOf("sum", "p", 7.5), listOf("count", null, 2L), listOf("average", "s", 4.0))),
      send(10, a, "shops", PigeonQueryParameters(), 0, reqs, false))
    // A call whose only request is the code 7 one, with null parameters, is expected to raise
    // IndexOutOfBoundsException.
    assertThrows(IndexOutOfBoundsException::class.java) { send(10, a, "s", null, 0, reqs.subList(2, 3), false) }
    // Case 8 deletes the document. A later read still returns a snapshot for the path, with null
    // data.
    assertEquals(nul, send(8, a, doc("shops/1")))
    assertEquals(listOf("shops/1", null, meta), get("shops/1"))
    // Updating a deleted document replies with a code, message and details triple rather than
    // throwing.
    assertEquals(listOf("not-found", "No document to update: shops/1", null), send(6, a, doc("shops/1", mapOf("p" to 1))))
    // Case 3 keeps the configuration JSON on the instance exactly as sent.
    assertEquals(nul, send(3, a, "{\"indexes\":[]}"))
    assertEquals("{\"indexes\":[]}", FirestoreRegistry.firestore(a).indexConfiguration)
    // Terminated while still the app's instance (before the registry forgets it): every job refuses.
    FirestoreRegistry.firestore(a).j()
    // An error reply lists the exception's simple class name, its toString and a cause line.
    val refused = listOf("IllegalStateException", "java.lang.IllegalStateException: The client has already been terminated", "Cause: null")
    assertEquals(listOf(refused, refused), listOf(send(7, a, doc("shops/2")), send(3, a, "{}")))
    // A direct kind-1 ActionRunnable on the same instance throws instead of replying.
    assertThrows(IllegalStateException::class.java) { app.dispatch2.ActionRunnable(a, 3, 1, app.callbacks.Callback {}).run() }
  }

  /**
   * Runs TaskRunner on a fresh single-thread executor with a Callback around the dart reply. get
   * waits for the run, so the reply can be polled without a timeout.
   */
  private fun run(kind: Int, name: String) =
    bg().submit(TaskRunner(kind, app(name), callbacks.Callback(ArrayList<Any?>(), dart, 22))).get().let { q.poll()[0] as List<*> }

  @Test fun taskRunnerTerminatesAndForgetsOnlyAfterSuccess() {
    val a = FirestoreRegistry.firestore(app("t1")).k
    val done = TaskCompletionSource<Any?>()
    // Kind 0 with a registry completes done, terminates the registered client and empties the
    // registry.
    bg().submit(TaskRunner(0, FirestoreRegistry(), done)).get()
    assertTrue(done.task.isSuccessful && a.client.terminated && FirestoreRegistry.instances.isEmpty())
    val failing = mock(FirebaseFirestore::class.java)
    // A mocked instance whose j returns a failed task, registered under t3/db.
    `when`(failing.j()).thenReturn(Tasks.forException(IllegalStateException()))
    FirestoreRegistry.instances[failing] = "t3/db"
    // Kind 3 for t3 reaches the failing mock and replies with an ExecutionException error. The
    // mock stays registered, which the successful remove proves.
    assertEquals("ExecutionException", run(3, "t3")[0])
    assertTrue(FirestoreRegistry.instances.remove(failing) != null)
    FirestoreRegistry.firestore(app("t3"))
    // With a real t3 instance, kind 3 replies null and the registry empties.
    assertEquals(nul, run(3, "t3"))
    assertTrue(FirestoreRegistry.instances.isEmpty())
  }

  @Test fun listsRoundTripAndRejectMissingFields() {
    // Lists are positional: path, data, then a metadata list whose second entry is isFromCache.
    val raw = arrayListOf<Any?>("users/1", mapOf("n" to 1), arrayListOf(true, false))
    val msg = PigeonDocumentSnapshot.fromList(raw)
    assertEquals(raw, msg.toList())
    // A null path, null metadata, or a null second metadata entry each throw with the field name
    // in the message. Null data is accepted.
    for ((bad, f) in listOf(arrayListOf(null, null, raw[2]) to "path", arrayListOf("p", null, null) to "metadata",
        arrayListOf("p", null, arrayListOf(true, null)) to "isFromCache")) {
      assertEquals("Nonnull field \"$f\" is null.", assertThrows(IllegalStateException::class.java) { PigeonDocumentSnapshot.fromList(bad) }.message)
    }
    val pair = arrayListOf<Any?>(true, listOf("a"))
    assertEquals(pair, ResultPair.fromList(pair).toList())
    // A one-element list is too short, because ResultPair reads two positions.
    assertThrows(IndexOutOfBoundsException::class.java) { ResultPair.fromList(arrayListOf(true)) }
    // The listed entries are mode, the flattened payload, the start millis and a fourth unset
    // entry. The expected list shows mode 2 as 1.
    assertEquals(listOf(1, raw, 5L, null), TriggerSnapshot().apply { mode = 2; payload = msg; startMillis = 5L }.toList())
    assertEquals(List(4) { null }, TriggerSnapshot().toList())
  }
}

@RunWith(RobolectricTestRunner::class)
class DispatchJobsTest {
  private inline fun <reified T> m(): T = mock(T::class.java)
  private fun run(kind: Int, target: Any?, arg: Any?) = TaskRunner(kind, target, arg).run()
  /**
   * Runs a kind with a fresh completion source as its argument and returns that task's result,
   * which must already be set.
   */
  private fun done(kind: Int, target: Any?) = TaskCompletionSource<Any?>().also { run(kind, target, it) }.task.result

  @Test fun providersEventsExperimentsResultsAndThreads() {
    val got = ArrayList<Any?>()
    val slot = ProvidingSlot().apply { handler = ProvidingSlot.Handler { got.add(it) } }
    val p = provider.Provider { "v" }
    // Kind 19 hands the provider to the slot's handler once. A second run throws
    // IllegalStateException.
    run(19, slot, p)
    assertThrows(IllegalStateException::class.java) { run(19, slot, p) }
    val set = PendingValues()
    // While resolvedValues is null, kind 20 adds the provider to pendingProviders. Once a set
    // exists, it adds the provider's value, w, to it.
    run(20, set, p)
    set.resolvedValues = HashSet()
    run(20, set, provider.Provider { "w" })
    assertEquals(listOf(p, setOf(p), setOf("w")), got + listOf(set.pendingProviders, set.resolvedValues))
    val key = m<events.ListenerKey>()
    // Kind 21 calls dispatch with null on the entry's key.
    run(21, mapOf(key to 0).entries.first(), null)
    verify(key).dispatch(null)
    val ab = m<inappmessaging.AbtAnalytics>()
    // Kind 22 resets the analytics for both experiments but sets properties only once. The
    // experiment with an empty first field sets none. The other's bundle holds variantId but no
    // triggerEvent.
    run(22, inappmessaging.ExperimentManager(ab), abt.ActiveExperiment("e", "v", "open", 1, 5, 9))
    run(22, inappmessaging.ExperimentManager(ab), abt.ActiveExperiment("", "v", "open", 1, 5, 9))
    verify(ab, times(2)).reset()
    verify(ab).setProperties(argThat { (it.single() as android.os.Bundle).run { containsKey("variantId") && !containsKey("triggerEvent") } })
    // Kind 13 needs no target and completes with a ProtoResult.
    assertTrue(done(13, null) is results.ProtoResult)
    run(17, callbacks.SerializableCallback { got.add(it) }, "x")
    // Kind 17 with a null callback records nothing and does not throw, so only x appears.
    run(17, null, "y")
    val policy = StrictMode.ThreadPolicy.Builder().detectDiskReads().build()
    // Kind 0x63 applies priority 10 and the given StrictMode policy before running the runnable.
    // It runs on its own thread so the test thread keeps its settings.
    Thread(TaskRunner(0x63, threads.ThreadConfig(10, policy), Runnable {
      got.add("${Process.getThreadPriority(Process.myTid())} ${StrictMode.getThreadPolicy()}")
    })).apply { start(); join() }
    // The first entry is the provider from kind 19, so it is dropped here.
    assertEquals(listOf("x", "10 $policy"), got.drop(1))
  }

  @Test fun appCheckTokensAreLoadedAndConverted() {
    val store = TokenStore(TokenStorage(ctx(), "app"))
    val k = "com.google.firebase.appcheck."
    val prefs = ctx().getSharedPreferences(k + "store.app", 0)
    // Writes a token type and token under the store's preference keys, clears the cache, and runs
    // kind 11, which completes with null. It returns the cached token's fields, or null.
    fun load(vararg t: String) = store.apply {
      prefs.edit().putString(k + "TOKEN_TYPE", t[0]).putString(k + "APP_CHECK_TOKEN", t[1]).commit()
      cachedToken = null
      assertNull(done(11, this))
    }.cachedToken?.run { listOf(token, receivedAt, expiresIn) }
    // The payload carries iat 1 and exp 61 seconds. The token therefore has receivedAt 1000 ms and
    // expiresIn (61 - 1) * 1000 = 60000 ms.
    val jwt = "h." + java.util.Base64.getUrlEncoder().encodeToString("{\"iat\":1,\"exp\":61}".toByteArray())
    assertEquals(listOf(jwt, 1000L, 60000L), load("UNKNOWN_APP_CHECK_TOKEN", jwt))
    // An unknown token type caches nothing, and afterwards the stored preferences are empty.
    assertNull(load("BAD", jwt))
    assertTrue(prefs.all.isEmpty())
    // Handler 12 turns a response into a Token. Handler 14 wraps a successful token task into a
    // TokenResult carrying its text. Handler 0 maps a failed task to a fixed error token plus the
    // exception.
    val token = MessageHandler(12).then(tokens.TokenResponse("abc") as Any?).result as tokens.Token
    val ok = (MessageHandler(14).then(Tasks.forResult(token)) as Task<*>).result as tokens.TokenResult
    val bad = (MessageHandler(0).then(Tasks.forException<Any>(Exception("down"))) as Task<*>).result as tokens.TokenResult
    assertEquals(listOf("abc", "eyJlcnJvciI6IlVOS05PV05fRVJST1IifQ==", "down"), listOf(ok.token, bad.token, bad.error.message))
  }

  @Test fun adIdFailureCarriesItsCode() {
    run(4, "PFXAE0002", null)
    val got = ArrayList<String>()
    // The listener receives exactly one failure message and no success. The message starts with
    // PFXAE0001 and names the exception class.
    run(5, ctx(), object : Ad.PFXAdIdListener {
      override fun onSuccess(info: Ad.Info) { got.add(info.adID) }
      override fun onFailure(message: String) { got.add(message) }
    })
    assertEquals(listOf("PFXAE0001:java.lang.IllegalStateException[PFXAdvertisingIdClient#loadAdvertisingInfo,]"), got)
  }

  @Test fun imageCompressAddsExifRotationAndRepliesTheEncodersBytes() {
    // Builds a kind-16 call on JPEG bytes whose EXIF orientation is the digit o, at 1920x1080,
    // with max width 500, the requested rotation, the EXIF flag, an encoder format and quality 80.
    // It returns what the call replied.
    fun compress(o: Int, rotation: Int, format: Int, exif: Boolean = true) = imagecompress.MessageChannelCall(
      io.flutter.plugin.common.MethodCall(listOf("ffd8ffe100224578696600004d4d002a0000000800010112000300000001000${o}000000000000ffd9"
        .chunked(2).map { it.toInt(16).toByte() }.toByteArray(), 1920, 1080, 500, rotation, exif, format, true, 80)))
      .also { run(16, it, null) }.replied // a JPEG holding only an EXIF orientation tag
    val seen = ArrayList<List<Any?>>()
    // Encoder 7 records its size, rotation and quality arguments and writes the single byte 7,
    // which becomes the reply.
    formats.EncoderRegistry.encoders[7] = encoders.ImageEncoder { _, _, out, w, h, maxW, rot, _, q ->
      seen.add(listOf(w, h, maxW, rot, q)); out.write(7)
    }
    assertArrayEquals(byteArrayOf(7), compress(6, 90, 7) as ByteArray)
    compress(3, 0, 7)
    compress(8, 0, 7, false)
    // Orientation 6 with a requested 90 gives 180 and swaps width and height. Orientation 3 with 0
    // gives 180 unswapped. With EXIF off, orientation 8 is ignored and the rotation stays 0.
    assertEquals(listOf(listOf(1080, 1920, 500, 180, 80), listOf(1920, 1080, 500, 180, 80), listOf(1920, 1080, 500, 0, 80)), seen)
    // Format 9 has no registered encoder, so the reply is null.
    assertNull(compress(6, 0, 9))
  }

  @Test fun messageHandlerLogsAndForwards() {
    // Each handler kind writes one line under FIAM.Headless. The expected list follows the call
    // order.
    MessageHandler(20).accept(Error()); MessageHandler(22).accept(Error()); MessageHandler(27).accept("open")
    MessageHandler(1).accept(true); MessageHandler(21).run(); MessageHandler(3).run(); MessageHandler(3).onSuccess("id")
    assertEquals(listOf("Impression store write failure", "Rate limiter client write failure", "Event Triggered: open",
      "App foreground rate limited ? : true", "Impression store write success", "Rate limiter client write success",
      "Starting InAppMessaging runtime with Installation ID id"), ShadowLog.getLogsForTag("FIAM.Headless").map { it.msg })
    val w = WindowInsetsCompat(); val f = WindowInsetsCompat()
    mockStatic(c_2::class.java).use { c -> mockStatic(F_2::class.java).use {
      c.`when`<Any> { c_2.a(null, w) }.thenReturn(f)
      // Kind 11 returns whatever the static c_2.a gives for the insets. Kind 0 returns null.
      assertEquals(listOf(f, null), listOf(MessageHandler(11).onApplyWindowInsets(null, w), MessageHandler(0).onApplyWindowInsets(null, w)))
    } }
  }

  @Test fun taskRunnerKindsReachTheirTarget() {
    // Each line runs one kind and verifies the single call it forwards, passing the argument on to
    // the target.
    val j = m<com.five_corp.ad.internal.ad.j_2>(); run(6, j, null); verify(j).a(null)
    val s = m<com.five_corp.ad.internal.context.s_2>(); val r = com.five_corp.ad.internal.cache.r_2()
    val d = com.five_corp.ad.internal.tracking_data.d_2(); run(8, s, r); run(9, s, d); verify(s).b(r); verify(s).b(d)
    // Kind 10 counts down the latch passed as its argument.
    val latch = java.util.concurrent.CountDownLatch(1); run(10, null, latch); assertEquals(0L, latch.count)
    val a = m<a_2>(); val e = com.five_corp.ad.internal.m_2(); run(14, a, e); verify(a).a(e)
    val n = m<n_2>(); run(15, n, null); verify(n).b(null)
    val font = m<androidx.core.content.res.ResourcesCompat.FontCallback>(); run(24, font, F); verify(font).c(F)
    // Kind 25 on a fresh DispatchQueue throws NullPointerException.
    assertThrows(NullPointerException::class.java) { run(25, androidx.lifecycle.DispatchQueue(), Runnable {}) }
    // Kind 26 passes the observer's network type, 5, to the meter.
    val meter = m<androidx.media3.exoplayer.upstream.b_2>(); run(26, androidx.media3.common.util.NetworkTypeObserver(5), meter); verify(meter).a(5)
    val audio = m<Audio>(); run(27, Audio.EventDispatcher(audio), "dec"); verify(audio).d("dec")
    val sink = m<AudioSink.Listener>(); run(28, sink, null); verify(sink).a(null)
    // Kinds 7, 18 and 23 call static methods with the target and the argument.
    mockStatic(Selector::class.java).use { run(7, null, null); it.verify { Selector.a(null, null) } }
    mockStatic(Store::class.java).use { run(18, 3, "x"); it.verify { Store.a(3, "x") } }
    val prefs = FP(); val kv = hashMapOf<String, Any>("k" to 1)
    mockStatic(FP::class.java).use { run(23, prefs, kv); it.verify { FP.a(prefs, kv) } }
  }
}
