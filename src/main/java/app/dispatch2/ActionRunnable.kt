/*
 * Packs eleven unrelated jobs into one Runnable. The constructor stores a target object, an int
 * argument, a kind selector and a payload. run() switches on kind, casts target and payload to the
 * types that branch expects, and makes one call. Kinds 0 to 9 each have their own branch, and
 * every other kind value falls to the billing branch. A wrong pairing of kind and object types
 * fails with ClassCastException only when run() executes, not at construction.
 */
package app.dispatch2

import app.billing.BillingClientWrapper
import app.billing.ProductType
import app.billing.PurchaseQueryListener
import app.billing.PurchaseTracker
import app.bridge.ClientSession
import app.bridge.SessionTask
import app.bridge.TaggedValue
import app.callbacks.Callback
import app.checks.Checks
import app.crash.CrashShield
import app.dispatch3.Database
import app.dispatch3.FirestorePigeonFirebaseApp
import app.firestore.PersistentCacheIndexManager
import app.firestore.PersistentCacheSettings
import app.logging.Logger
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.util.Log
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.profileinstaller.DeviceProfileWriter
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.google.protobuf.MessageLite
import com.ironsource.id
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Runnable whose work is picked by [kind]; [target] and [payload] are cast to what that kind expects.
 */
class ActionRunnable(
    val target: Any,
    val argument: Int,
    val kind: Int,
    val payload: Any,
) : Runnable {
    /**
     * The secondary constructor fixes kind at 5, maps eventId to argument and maps listener to
     * payload, so run() later calls onDrmSessionAcquired with that id.
     */
    constructor(owner: DrmSessionEventListener.EventDispatcher, listener: DrmSessionEventListener, eventId: Int) : this(owner, eventId, 5, listener)

    override fun run() {
        when (kind) {
            0 -> {
                val container = target as TaggedValue
                val message = payload as MessageLite
                val callback = container.extra as StreamCallback
                // The guard skips formatting when logging is off. The %x field prints the
                // callback's identity hash, so separate callback instances can be told apart in
                // the log.
                if (Logger.isLoggable()) {
                    Logger.log(
                        1,
                        callback.javaClass.simpleName,
                        "(%x) Stream received (%s): %s",
                        System.identityHashCode(callback),
                        argument,
                        message,
                    )
                }
                // Here argument acts as a flag: exactly 1 routes to onFirstMessage, and any other
                // value, such as 0 or 2, routes to onNextMessage.
                if (argument == 1) {
                    callback.onFirstMessage(message)
                } else {
                    callback.onNextMessage(message)
                }
            }
            1 -> {
                val app = target as FirestorePigeonFirebaseApp
                val result = payload as Callback
                val firestore = Database.firestore(app)
                val sessionHolder = firestore.k
                // The holder is opened before the settings are read, and this same holder becomes
                // the manager's store, which the branches below lock on.
                sessionHolder.ensureOpen()
                // The manager is created at most once and stored in firestore.m, so later runs reuse
                // it.
                if (firestore.m == null) {
                    val settings = firestore.j
                    val cacheSettings = settings.cacheSettings
                    // When cacheSettings is set, only a PersistentCacheSettings value enables the index
                    // manager. When it is null, persistenceEnabled decides.
                    val shouldProvide =
                        (if (cacheSettings != null) (cacheSettings is PersistentCacheSettings) else settings.persistenceEnabled) ||
                        cacheSettings is PersistentCacheSettings
                    // For example, null cacheSettings with persistenceEnabled true creates a
                    // manager, while non-null cacheSettings of another type leaves firestore.m
                    // null whatever persistenceEnabled says.
                    if (shouldProvide) {
                        firestore.m = PersistentCacheIndexManager().apply {
                            store = sessionHolder
                        }
                    }
                }
                // firestore.m is read again after the block because it may have been created just
                // now or on an earlier run. It stays null when neither condition held, which leads
                // to the log-only path.
                val indexManager = firestore.m
                if (indexManager != null) {
                    // The value derived from argument selects the action: 0 enables indexing, 1
                    // disables it, 2 enqueues a SessionTask built with code 3, and any other value
                    // does nothing.
                    val state = com.bumptech.glide.d_2.d(argument)
                    when (state) {
                        0 -> {
                            val store = indexManager.store
                            // Each action holds the store's monitor, so the open check and the
                            // session call cannot interleave with other code synchronized on the
                            // same store.
                            synchronized(store) {
                                store.ensureOpen()
                                val session = store.session as ClientSession
                                session.setIndexingEnabled(true)
                            }
                        }
                        1 -> {
                            val store = indexManager.store
                            synchronized(store) {
                                store.ensureOpen()
                                val session = store.session as ClientSession
                                session.setIndexingEnabled(false)
                            }
                        }
                        2 -> {
                            val store = indexManager.store
                            synchronized(store) {
                                store.ensureOpen()
                                val session = store.session as ClientSession
                                session.checkActive()
                                val task = SessionTask(session, 3)
                                session.queue.enqueue(task)
                            }
                        }
                    }
                } else {
                    Log.d(
                        "FlutterFirestorePlugin",
                        "`PersistentCacheIndexManager` is not available.",
                    )
                }
                // The reply is null on every path that finishes without an exception, including
                // when no manager exists or the state matched no case, so the caller always gets
                // an answer then.
                result.reply(null)
            }
            2 -> {
                val error = payload as com.five_corp.ad.internal.m_2
                (target as com.five_corp.ad.internal.movie.exoplayer.a_2).a(argument, error)
            }
            3 -> {
                val registry = target as ActivityResultRegistry
                // argument is the request code the registry uses to find the registered callback,
                // and the synchronous result's value is delivered as that callback's output.
                val input = (payload as ActivityResultContract.SynchronousResult<*>).value
                registry.dispatchResult(argument, input)
            }
            4 -> {
                val registry = target as ActivityResultRegistry
                val error = payload as IntentSender.SendIntentException
                val intent = Intent().apply {
                    setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    // The exception is attached as an extra, so whoever receives the cancelled
                    // result can read which send failed.
                    putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", error)
                }
                // The registered callback receives a cancelled result.
                registry.dispatchResult(argument, Activity.RESULT_CANCELED, intent)
            }
            5 -> {
                val dispatcher = target as DrmSessionEventListener.EventDispatcher
                // argument becomes the last parameter of onDrmSessionAcquired, alongside the
                // dispatcher's window id and media period id.
                dispatcher.windowId.also {
                    (payload as DrmSessionEventListener).onDrmSessionAcquired(
                        it,
                        dispatcher.mediaPeriodId,
                        argument,
                    )
                }
            }
            6 -> {
                val writer = target as DeviceProfileWriter
                // argument and payload are forwarded unchanged; payload must be Serializable or
                // the cast throws first.
                writer.b.a(argument, payload as Serializable)
            }
            7 -> {
                // The cast to Collection<Int> is unchecked for its elements, so a wrong element
                // type fails only where the helper reads them.
                MaxAdPlacer.b(
                    target as MaxAdPlacer,
                    argument,
                    payload as Collection<Int>,
                )
            }
            8 -> {
                // target, argument and payload are handed to the static helper in that order, with
                // payload required to be a String.
                id.J(
                    target as id,
                    argument,
                    payload as String,
                )
            }
            9 -> {
                com.ironsource.z.i(
                    target as com.ironsource.z,
                    argument,
                    payload as String,
                )
            }
            else -> {
                // target must be a Ref.ObjectRef whose element is a BillingClientWrapper. The
                // element is read when run() executes, so whatever was stored there last is used.
                val clientRef = target as Ref.ObjectRef<*>
                val context = payload as Context
                // When CrashShield reports PurchaseTracker as crashing, the query is skipped
                // entirely. Otherwise any Throwable from the check or the query goes to
                // CrashShield for that class instead of propagating.
                if (!CrashShield.isCrashing(PurchaseTracker::class.java)) {
                    try {
                        // argument is checked under the label $billingClientVersion before it is
                        // reused as the listener's first argument; the subscriptions query uses
                        // listener mode 1.
                        Checks.requireValue(argument, "\$billingClientVersion")
                        (clientRef.element as BillingClientWrapper).queryPurchases(ProductType.SUBS, PurchaseQueryListener(argument, context, 1))
                    } catch (th: Throwable) {
                        CrashShield.handle(
                            th,
                            PurchaseTracker::class.java,
                        )
                    }
                }
            }
        }
    }
}
