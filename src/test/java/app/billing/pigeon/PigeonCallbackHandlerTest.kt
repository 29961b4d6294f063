/*
 * Robolectric tests for PigeonCallbackHandler, which wraps many unrelated targets and picks its
 * behaviour from the target it is built with and an integer kind. They cover token caching and
 * refresh scheduling with backoff, billing responses turned into reply objects, channel error
 * replies, message handling, SSL error mapping, trigger collection and a few thin forwarding
 * overrides. Results land in the shared out list, whose order is asserted.
 */
package app.billing.pigeon

import android.net.http.*
import androidx.window.area.WindowAreaControllerImpl
import billingbridge.*
import bundles.TriggerBundle
import campaigns.TriggerDefinition
import com.android.billingclient.api.*
import com.google.android.gms.tasks.Tasks
import events.EventSnapshot
import io.flutter.plugin.common.BasicMessageChannel
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.mockito.Mockito.*
import org.robolectric.*
import org.robolectric.shadows.ShadowLog
import triggers.*
import webview.*
import java.util.concurrent.*

@RunWith(RobolectricTestRunner::class)
class PigeonCallbackHandlerTest {
  // Collects whatever any callback passes on, in call order; it starts empty in each test because
  // JUnit makes a new instance per test.
  private val out = ArrayList<Any?>()
  // Single-thread executor handed to TokenManager; @After shuts it down so pending tasks do not
  // spill into later tests.
  private val refresh = Executors.newSingleThreadScheduledExecutor()
  // TokenManager over storage named k, with a direct executor that runs tasks on the caller and a
  // last function that always returns a failed Task.
  private fun manager() =
    TokenManager(TokenStorage(RuntimeEnvironment.getApplication(), "k"), { it.run() }, refresh) { Tasks.forException(Exception()) }
  // True when any captured Robolectric log message contains the text.
  private fun logged(text: String) = ShadowLog.getLogs().any { it.msg.contains(text) }

  @After fun stop() {
    refresh.shutdownNow()
  }

  @Test fun newTokenIsStoredCachedPlannedAndPassedOn() {
    val manager = manager()
    manager.tokenListeners.add(tokens.TokenListener { out.add(it) })
    manager.observers.add(observers.TokenObserver { out.add((it as TokenResult).token) })
    val now = System.currentTimeMillis()
    val token = CachedToken("t1", now, 3_600_000L)
    // then yields a Task whose result is the same token object.
    assertSame(token, PigeonCallbackHandler(manager, 0).then(token).result)
    assertSame(token, manager.cachedToken)
    // The token listener receives a map keyed token and the observer receives the bare string, in
    // registration order.
    assertEquals(listOf(mapOf("token" to "t1"), "t1"), out)
    // Worked values: a 3,600,000 ms lifetime plans the refresh 2,100,000 ms after issue; further
    // down, a 200,000 ms lifetime plans it after 140,000 ms.
    assertEquals(now + 2_100_000L, manager.refreshPlanner.nextRefreshMillis)
    // The delay is checked as a range of 2000 to 2100 seconds because time passes between reading
    // now and scheduling.
    assertTrue(manager.refreshPlanner.scheduler.pendingTask!!.getDelay(TimeUnit.SECONDS) in 2000L..2100L)
    // Kept by TaskRunner 12, loaded by 11.
    assertEquals("t1", manager().cachedToken!!.token)
    PigeonCallbackHandler(manager, 0).then(CachedToken("t2", now, 200_000L))
    assertEquals(now + 140_000L, manager.refreshPlanner.nextRefreshMillis)
  }

  @Test fun failedRefreshBacksOffUpTo960Seconds() {
    val scheduler = manager().refreshPlanner.scheduler
    scheduler.run()
    // An empty task submitted to the single-thread executor and waited on ensures that everything
    // queued there before it has finished.
    refresh.submit {}.get()
    val first = scheduler.pendingTask!!
    // Each failure doubles the backoff from 60 seconds, so six failures read 60, 120, 240, 480,
    // 960, then stay at the 960 cap.
    val seen = (1..6).map { PigeonCallbackHandler(scheduler, 0).onFailure(Exception()); scheduler.backoffSeconds }
    assertEquals(listOf(60L, 120L, 240L, 480L, 960L, 960L), seen)
    // A failure cancels the task that was pending before and schedules a new one at the current
    // backoff.
    assertTrue(first.isCancelled && scheduler.pendingTask!!.getDelay(TimeUnit.SECONDS) in 950L..960L)
    scheduler.scheduleRefresh(1_000_000L)
    // A normal scheduleRefresh resets the backoff field to -1.
    assertEquals(-1L, scheduler.backoffSeconds)
  }

  @Test fun billingCallbacksAnswerTheResponder() {
    // The response code must come back as the Long 7 in BillingResultData.
    val ok = BillingResult.newBuilder().setResponseCode(7).build()
    val h = PigeonCallbackHandler(Responder { out.add(it) }, 0)
    h.onAcknowledgePurchaseResponse(ok)
    // Null details give an empty externalTransactionToken, while details holding a null token
    // throw IllegalStateException.
    h.onAlternativeBillingOnlyTokenResponse(ok, null)
    h.onBillingConfigResponse(ok, BillingConfig("JP"))
    // A null history list becomes an empty purchases list.
    h.onPurchaseHistoryResponse(ok, null)
    val json = """{"productId":"p","purchaseTime":5,"purchaseToken":"tk","quantity":2}"""
    // The record's JSON fields become quantity 2, purchaseTime 5, token tk and a one-item product
    // list, with the signature taken from the constructor.
    h.onPurchaseHistoryResponse(ok, listOf(PurchaseHistoryRecord(json, "sig")))
    h.onQueryPurchasesResponse(ok, listOf(Purchase("{}", "s")))
    assertEquals(7L, (out[0] as BillingResultData).responseCode)
    assertEquals("", (out[1] as TokenResponse).externalTransactionToken)
    assertEquals("JP", (out[2] as BillingConfigResult).countryCode)
    assertEquals(emptyList<Any>(), (out[3] as PurchaseHistoryResponse).purchases)
    val r = (out[4] as PurchaseHistoryResponse).purchases.single()
    assertEquals(listOf(2L, 5L, "tk", "sig", listOf("p")), listOf(r.quantity, r.purchaseTime, r.purchaseToken, r.signature, r.products))
    assertEquals("s", (out[5] as QueryPurchasesResponse).purchases.single().signature)
    // Null mandatory fields throw instead of replying, which is why only six entries reach out.
    assertThrows(IllegalStateException::class.java) { h.onAlternativeBillingOnlyTokenResponse(ok, AlternativeBillingOnlyReportingDetails(null)) }
    assertThrows(IllegalStateException::class.java) { h.onBillingConfigResponse(ok, BillingConfig(null)) }
    assertThrows(IllegalStateException::class.java) { h.onPurchaseHistoryResponse(ok, listOf(PurchaseHistoryRecord(json, null))) }
    assertEquals(6, out.size)
  }

  @Test fun channelRepliesPassErrorsOn() {
    // Kind 4 turns a three-element reply into code, message and details; a list holding only null,
    // or a null reply for kind 5, becomes channel-error with a message naming the Dart method.
    PigeonCallbackHandler(VoidResult { out.add(it) }, 4).reply(listOf("c", "m", "d"))
    PigeonCallbackHandler(VoidResult { out.add(it) }, 4).reply(listOf(null))
    PigeonCallbackHandler(VoidResult { out.add(it) }, 5).reply(null)
    // Kind 6 given a non-list reply adds nothing to out, since only three errors are expected.
    PigeonCallbackHandler(VoidResult { out.add(it) }, 6).reply("x")
    val errors = out.map { it as PigeonError }
    assertEquals(listOf("c", "m", "d"), listOf(errors[0].code, errors[0].message, errors[0].details))
    assertEquals(listOf("channel-error", "channel-error"), errors.drop(1).map { it.code })
    assertTrue(errors[1].message!!.contains("onPurchasesUpdated") && errors[2].message!!.contains("userSelectedalternativeBilling"))
    // With a WeakRefState target, a reply only logs the failure to remove the Dart strong
    // reference for identifier 7.
    PigeonCallbackHandler(WeakRefState(7), 0).reply(null)
    assertTrue(logged("Failed to remove Dart strong reference with identifier: 7"))
  }

  @Test fun requestsReplyValueOrError() {
    // Spy, so calls to add can be verified while the real InstanceManager still stores instances.
    val instances = spy(InstanceManager())
    val channel = Channel(Registrar(instances), null)
    val reply = BasicMessageChannel.Reply { out.add(it) }
    // Kind 26 adds a ReleaseCallback for identifier 1, kind 27 a NamedCallback for 2 and kind 0 a
    // WebStorage for 3; each success replies with a list holding null.
    PigeonCallbackHandler(channel, 26).onMessage(listOf(1L), reply)
    PigeonCallbackHandler(NamedChannel(Registrar(instances)), 27).onMessage(listOf(2L, "n"), reply)
    PigeonCallbackHandler(channel, 0).onMessage(listOf(3L), reply)
    // Adding identifier 1 again fails, and the reply becomes a list of the exception's simple
    // class name, its toString and a cause-and-stacktrace string.
    PigeonCallbackHandler(channel, 26).onMessage(listOf(1L), reply)
    assertEquals(List(3) { listOf(null) }, out.take(3))
    verify(instances, times(2)).add(eq(1L), isA(ReleaseCallback::class.java))
    verify(instances).add(eq(2L), isA(NamedCallback::class.java))
    verify(instances).add(eq(3L), isA(android.webkit.WebStorage::class.java))
    val error = out[3] as List<*>
    assertEquals(listOf("IllegalArgumentException", "java.lang.IllegalArgumentException: Identifier has already been added: 1"), error.take(2))
    assertTrue((error[2] as String).startsWith("Cause: null, Stacktrace: "))
  }

  @Test fun sslErrorTypesMapToNativeCodes() {
    // One SslError carries both EXPIRED and NOTYETVALID and is checked against every SslErrorType.
    val sslError = SslError(SslError.SSL_EXPIRED, SslCertificate("a", "b", "c", "d"), "https://h")
    sslError.addError(SslError.SSL_NOTYETVALID)
    for (type in SslErrorType.values()) {
      // Kind 28 replies whether the error holds the native code for the type; the six mapped types
      // give false, true, false, false, true, false, and UNKNOWN replies with an error.
      PigeonCallbackHandler(Channel(null, null), 28).onMessage(listOf(sslError, type)) { out.add(it) }
    }
    assertEquals(listOf(false, true, false, false, true, false).map { listOf(it) }, out.take(6))
    assertTrue(((out[6] as List<*>)[1] as String).endsWith(": UNKNOWN doesn't represent a native value."))
  }

  @Test fun triggerNamesAndTestDevice() {
    val registry = TriggerRegistry { out.add(it) }
    val named = { names: List<String> -> TriggerBundle(false, *names.map { TriggerDefinition(it) }.toTypedArray()) }
    // Names from all bundles merge into one set: empty names drop out and duplicates collapse, so
    // a, empty, a, b gives {a, b}.
    PigeonCallbackHandler(registry, 18).accept(EventSnapshot(named(listOf("a", "")), named(listOf("a", "b"))))
    assertEquals(setOf("a", "b"), out[0])
    assertFalse(logged("Too many contextual triggers"))
    // A bundle of 51 names must log the over-50 warning that the two-name snapshot did not.
    PigeonCallbackHandler(registry, 18).accept(EventSnapshot(named(List(51) { "e$it" })))
    assertEquals(51, (out[1] as Set<*>).size)
    assertTrue(logged("Too many contextual triggers defined - limiting to 50"))
    // TestDeviceState reports each changed flag to the lambda as a key and value pair.
    val state = TestDeviceState { key, value -> out.add(key to value) }
    val h = PigeonCallbackHandler(state, 19)
    // Four empty snapshots leave freshInstall true; the next snapshot, whose bundle is flagged
    // true, reports fresh_install false and test_device true, and the empty snapshot after it
    // reports nothing.
    repeat(4) { h.accept(EventSnapshot()) }
    assertTrue(state.freshInstall)
    h.accept(EventSnapshot(named(listOf()), TriggerBundle(true)))
    h.accept(EventSnapshot())
    assertEquals(listOf("fresh_install" to false, "test_device" to true), out.drop(2))
    assertEquals(5, state.fetchCount)
  }

  @Test fun smallOverridesForward() {
    val layouter = mock(com.five_corp.ad.internal.layouter.e_2::class.java)
    // Kind 0 over a layouter forwards the two floats to its b unchanged.
    PigeonCallbackHandler(layouter, 0).a(1f, 2f)
    verify(layouter).b(1f, 2f)
    val flac = PigeonCallbackHandler(androidx.media3.extractor.FlacStreamMetadata(48000, 1000L), 0)
    // At 48000 Hz, 10,000 µs maps to sample 480, while 3,000,000 µs would be 144,000 and is
    // clamped to 999, one below the 1000 total samples.
    assertEquals(listOf(480L, 999L), listOf(flac.timeUsToTargetTime(10_000L), flac.timeUsToTargetTime(3_000_000L)))
    val registrar = com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar()
    val container = object : components.Payload {}
    // Kind 3 over the registrar returns the container object unchanged.
    assertSame(container, PigeonCallbackHandler(registrar, 3).transform(container))
    val ref = ValueRef()
    // onValue stores the value that the lambda produces.
    PigeonCallbackHandler(ref, 0).onValue { "v" }
    assertEquals("v", ref.value)
    val window = WindowAreaControllerImpl()
    mockStatic(window.javaClass).use {
      // Kind 24 passes the accepted int to the static a of WindowAreaControllerImpl, with the
      // controller as first argument.
      PigeonCallbackHandler(window, 24).accept(2)
      it.verify { WindowAreaControllerImpl.a(window, 2) }
    }
  }
}
