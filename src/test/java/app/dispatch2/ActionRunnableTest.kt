/*
 * Runs ActionRunnable across its kinds, usually built as target, an int, the kind and a payload,
 * and checks the side effects of each. These are: stream messages routed by the int,
 * activity-result dispatch, a DRM acquired event, and per-app store actions keyed by the int. The
 * remaining kinds are calls forwarded into SDK classes and a billing path that records
 * subscription tokens until CrashShield flags PurchaseTracker. Robolectric supplies the
 * application context, shared preferences and ShadowLog, and several assertions read the captured
 * logs.
 */
package app.dispatch2

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.util.Log
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaSource
import androidx.profileinstaller.DeviceProfileWriter
import app.billing.BillingClientWrapper
import app.billing.PurchaseTracker
import app.bridge.TaggedValue
import app.callbacks.Callback
import app.crash.CrashShield
import app.dispatch3.Database
import app.dispatch3.FirestorePigeonFirebaseApp
import app.dispatch3.PigeonFirebaseSettings
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.five_corp.ad.internal.m_2
import com.five_corp.ad.internal.movie.exoplayer.a_2
import com.google.protobuf.MessageLite
import com.google.protobuf.StringValue
import com.ironsource.id
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentCaptor
import org.mockito.ArgumentMatchers.eq
import org.mockito.Mockito.mock
import org.mockito.Mockito.mockStatic
import org.mockito.Mockito.verify
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ActionRunnableTest {
    /**
     * Records each callback as a tag and the message, so the test can check the first-versus-next
     * routing and the order.
     */
    private class Stream : StreamCallback {
        val got = mutableListOf<kotlin.Pair<String, MessageLite>>()
        override fun onFirstMessage(msg: MessageLite) { got += "first" to msg }
        override fun onNextMessage(msg: MessageLite) { got += "next" to msg }
    }

    // Kind 0
    @Test
    fun streamMessagesGoToFirstOrNextAndAreLogged() {
        ShadowLog.setLoggable("Firestore", Log.DEBUG)
        val stream = Stream()
        // The stream callback is reached through the holder's extra field.
        val holder = TaggedValue().apply { extra = stream }
        val a = StringValue.of("a")
        val b = StringValue.of("b")
        // Only the int 1 reaches onFirstMessage. Both 0 and 2 go to onNextMessage.
        ActionRunnable(holder, 1, 0, a).run()
        ActionRunnable(holder, 0, 0, b).run()
        ActionRunnable(holder, 2, 0, b).run()
        assertEquals(listOf("first" to a, "next" to b, "next" to b), stream.got)
        assertTrue(ShadowLog.getLogsForTag("Stream").any { it.type == Log.DEBUG && it.msg.contains("Stream received (1)") })
    }

    // Kinds 3, 4, 5
    @Test
    fun activityResultsAndDrmSessionAcquired() {
        val registry = mock(ActivityResultRegistry::class.java)
        // Kind 3 unwraps the synchronous result and dispatches its value under request code 7.
        ActionRunnable(registry, 7, 3, ActivityResultContract.SynchronousResult("done")).run()
        verify(registry).dispatchResult(7, "done")
        val error = IntentSender.SendIntentException("gone")
        val sent = ArgumentCaptor.forClass(Intent::class.java)
        // Kind 4 turns the send-intent failure into a cancelled result. Its intent carries the
        // sender-request action and holds the same exception object as an extra.
        ActionRunnable(registry, 8, 4, error).run()
        verify(registry).dispatchResult(eq(8), eq(Activity.RESULT_CANCELED), sent.capture())
        assertEquals("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST", sent.value.action)
        assertSame(error, sent.value.getSerializableExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION"))

        val period = MediaSource.MediaPeriodId()
        val listener = mock(DrmSessionEventListener::class.java)
        // Kind 5 takes window index 4 and the period id from the dispatcher. The int 2 becomes the
        // third argument of onDrmSessionAcquired.
        ActionRunnable(DrmSessionEventListener.EventDispatcher(4, period), listener, 2).run()
        verify(listener).onDrmSessionAcquired(4, period, 2)
    }

    // Kind 1
    @Test
    fun cacheIndexManagerIsMadeOnceWhenSettingsAllowAndActsOnStates() {
        val replies = mutableListOf<Any?>()
        val reply = Callback { replies += it }
        val memoryOnly = FirestorePigeonFirebaseApp().apply { appName = "memory"; settings = PigeonFirebaseSettings().apply { persistenceEnabled = false } }
        // With persistence disabled, kind 1 leaves m null and logs that the manager is
        // unavailable.
        ActionRunnable(memoryOnly, 1, 1, reply).run()
        assertNull(Database.firestore(memoryOnly).m)
        assertTrue(ShadowLog.getLogsForTag("FlutterFirestorePlugin").any { it.msg == "`PersistentCacheIndexManager` is not available." })

        val disk = FirestorePigeonFirebaseApp().apply { appName = "disk"; settings = PigeonFirebaseSettings().apply { persistenceEnabled = true } }
        ActionRunnable(disk, 1, 1, reply).run()
        assertNotNull(Database.firestore(disk).m)

        val app = FirestorePigeonFirebaseApp().apply { appName = "default" }
        // The assertions on session.indexing show the effect of each int. The int 1 turns indexing
        // on and 2 turns it off. The int 3 empties indexes once the session queue has run, and 9
        // does not turn indexing back on.
        ActionRunnable(app, 1, 1, reply).run()
        val instance = Database.firestore(app)
        val manager = instance.m!!
        val session = instance.k.session!!
        assertTrue(session.indexing)
        ActionRunnable(app, 2, 1, reply).run()
        assertFalse(session.indexing)
        session.indexes += "users.age"
        ActionRunnable(app, 3, 1, reply).run()
        // Waits for an empty task on the session queue, so the clearing step queued by the int 3
        // has run before the check.
        session.queue.enqueue {}.get()
        assertTrue(session.indexes.isEmpty())
        ActionRunnable(app, 9, 1, reply).run()
        assertFalse(session.indexing)
        // Repeated runs on the same app keep the same object in m.
        assertSame(manager, instance.m)
        // Each of the six runs, the memory-only one included, replied null.
        assertEquals(List<Any?>(6) { null }, replies)
    }

    // Forward-only kinds 2, 6, 7, 8, 9
    @Test
    fun forwardKindsReachTheSdks() {
        val player = mock(a_2::class.java)
        val failure = m_2()
        // Kind 2 calls a on the player with the int and the payload.
        ActionRunnable(player, 3, 2, failure).run()
        verify(player).a(3, failure)

        val diagnostics = mock(DeviceProfileWriter.Diagnostics::class.java)
        // Kind 6 reports through the writer's diagnostics with the int and the payload.
        ActionRunnable(DeviceProfileWriter(diagnostics), 6, 6, "written").run()
        verify(diagnostics).a(6, "written")

        val placer = MaxAdPlacer()
        mockStatic(MaxAdPlacer::class.java).use {
            // Kinds 7, 8 and 9 call static methods with the target, the int and the payload, in
            // that order.
            ActionRunnable(placer, 2, 7, listOf(2, 5)).run()
            it.verify { MaxAdPlacer.b(placer, 2, listOf(2, 5)) }
        }
        val event = id()
        mockStatic(id::class.java).use {
            ActionRunnable(event, 9, 8, "load").run()
            it.verify { id.J(event, 9, "load") }
        }
        val other = com.ironsource.z()
        mockStatic(com.ironsource.z::class.java).use {
            ActionRunnable(other, 10, 9, "show").run()
            it.verify { com.ironsource.z.i(other, 10, "show") }
        }
    }

    // Default kind
    @Test
    fun defaultKindQueriesSubscriptionsUntilCrashShieldMarksTheTracker() {
        val context = RuntimeEnvironment.getApplication()
        // The test's own purchases: the stand-in client has none.
        val owned = mutableMapOf("subs" to mutableListOf(purchase("t1")), "inapp" to mutableListOf(purchase("t2")))
        // queryPurchasesAsync answers at once from owned, so the listener runs before
        // ActionRunnable returns.
        val client = object : BillingClient() {
            override fun queryPurchasesAsync(productType: String, listener: PurchasesResponseListener) =
                listener.onQueryPurchasesResponse(BillingResult.newBuilder().setResponseCode(0).build(), owned[productType])
        }
        val ref = Ref.ObjectRef<Any?>().apply { element = BillingClientWrapper(client) }
        // Default kind 10 queries purchases and records only the subscription token t1 in the
        // tracker's preferences. The in-app token t2 is not recorded.
        ActionRunnable(ref, 6, 10, context).run()
        val tracked = context.getSharedPreferences("app.billing.PurchaseTracker", 0)
        assertEquals(setOf("t1"), tracked.all.keys)

        // A target that is not a BillingClientWrapper leaves CrashShield reporting PurchaseTracker
        // as crashing.
        ActionRunnable(Ref.ObjectRef<Any?>().apply { element = "not a billing client" }, 6, 10, context).run()
        assertTrue(CrashShield.isCrashing(PurchaseTracker::class.java))
        owned["subs"]!! += purchase("t3")
        // Once PurchaseTracker is flagged, a later run records nothing more, so the new
        // subscription t3 never appears.
        ActionRunnable(ref, 6, 10, context).run()
        assertEquals(setOf("t1"), tracked.all.keys)
    }

    /**
     * Builds a purchase from JSON that holds only the purchase token.
     */
    private fun purchase(token: String) = Purchase("""{"purchaseToken":"$token"}""", "sig")
}
