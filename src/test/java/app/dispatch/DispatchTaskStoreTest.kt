/*
 * Covers the DispatchTask kinds that drive the document-store client, the core plug-in, the event
 * scheduler and the session-state holder. Each test builds real collaborators over small fakes,
 * runs one task, then inspects what reached the fakes or how a TaskCompletionSource or callback
 * ended. The fakes are a direct-executing AsyncWorker, a recording RpcChannel, an EventStore
 * subclass and a mock KeyValueStore. Kinds 2 and 3 run on a separate thread through background.
 * The aggregation test idles the main looper before reading its result.
 */
package app.dispatch

import async.AsyncWorker
import backends.DecoratingBackend
import client.CallProvider
import client.ClientComponents
import client.CoreQuery
import client.DataService
import client.QuerySerializer
import client.RemoteSync
import client.RpcChannel
import client.StoreClient
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import coreplugin.CorePlugin
import coreplugin.InitializeResult
import coreplugin.OptionsMessage
import eventstore.EventStore
import holder.StateHolder
import java.util.concurrent.atomic.AtomicMarkableReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.mockito.Mockito.verify
import org.mockito.Mockito.verifyNoMoreInteractions
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import pigeon.Callback
import plugin.StorePlugin
import proto.AggregationRequest
import schedule.ScheduleCallback
import storage.KeyValueStore
import store.AggregateFieldList
import store.AverageField
import store.CountField
import store.ErrorCode
import store.StoreException
import store.StoreQuery
import store.SumField
import storeplugin.QueryOptions
import transport.SendTarget
import transport.TransportEvent

// The Firestore, core plug-in, transport and session-state kinds of DispatchTask.
@RunWith(RobolectricTestRunner::class)
class DispatchTaskStoreTest {
    /**
     * Runs the block on a new thread and joins it. The task therefore never runs on the test
     * thread, and it has finished before the assertions read its outcome.
     */
    private fun background(block: () -> Unit) = Thread(block).run { start(); join() }

    @Test
    fun aggregationNamesUniqueAliasesAndRenamesResults() {
        // Runs each submitted runnable inline, which makes the whole RPC path synchronous.
        val direct = AsyncWorker { it.run() }
        val docs = listOf(mapOf("n" to 1), mapOf("n" to 2), mapOf("n" to 3))
        val channel = RpcChannel(CallProvider(Tasks.forResult(docs), direct), direct)
        // Builds a fresh DataService for each call over the shared channel, so channel.sent
        // accumulates across both calls.
        fun aggregate(network: Boolean): TaskCompletionSource<Any?> {
            val data = DataService(QuerySerializer("projects/p/databases/d"), channel, direct)
            val fields = AggregateFieldList()
            // Count and average share the alias count. The expected request holds only two
            // aggregations, aggregate_1 and aggregate_2. The result keeps count as 3 for the three
            // documents and total as 6.0, from 1 + 2 + 3.
            fields.addAll(listOf(CountField("count"), SumField("total", "n"), AverageField("count", "n")))
            val completion = TaskCompletionSource<Any?>()
            DispatchTask(StoreClient(ClientComponents(RemoteSync(network, data))), CoreQuery("rooms"), fields, completion, 1).run()
            // The completion lands only after the main looper is idled, so the task result is read
            // afterwards.
            ShadowLooper.idleMainLooper()
            return completion
        }
        assertEquals(mapOf("count" to 3L, "total" to 6.0), aggregate(true).task.result)
        val request = channel.sent.single() as AggregationRequest
        assertEquals("projects/p/databases/d/documents", request.parent)
        assertEquals(listOf("aggregate_1", "aggregate_2"), request.structuredAggregationQuery.aggregations.map { it.alias })
        // With the network off, the task fails with UNAVAILABLE and no new request is sent, so the
        // channel still holds one request.
        assertEquals(ErrorCode.UNAVAILABLE, (aggregate(false).task.exception as StoreException).code)
        assertEquals(1, channel.sent.size)
    }

    @Test
    fun namedQueryResultOrNotFoundError() {
        val plugin = StorePlugin()
        plugin.instance.namedQueries["latest"] = StoreQuery(listOf(mapOf("a" to 1)))
        val got = ArrayList<Any?>()
        val callback = object : Callback {
            override fun success(result: Any?) { got.add(result) }
            override fun error(e: Throwable) { got.add(e) }
        }
        // Kind 3 is called twice: first with a stored query name and a server source, then with a
        // name that was never registered.
        background { DispatchTask(plugin, "latest", callback, QueryOptions("server", null), 3).run() }
        background { DispatchTask(plugin, "missing", callback, QueryOptions(null, null), 3).run() }
        assertEquals(listOf(mapOf("a" to 1)), got[0])
        // The unknown name is reported to callback.error as a NullPointerException whose message
        // starts with that text.
        assertTrue((got[1] as NullPointerException).message!!.startsWith("Named query has not been found."))
    }

    @Test
    fun initializeAppFromOptions() {
        val plugin = CorePlugin(RuntimeEnvironment.getApplication())
        val ok = TaskCompletionSource<InitializeResult>()
        val options = OptionsMessage().apply { apiKey = "key"; appId = "1:2:android:3"; authDomain = "p.firebaseapp.com" }
        // Kind 2 creates an app named app1 from the options, completes with its name and options,
        // and records its auth domain under app1.
        background { DispatchTask(plugin, options, "app1", ok, 2).run() }
        assertEquals("app1", ok.task.result.name)
        assertEquals("key", ok.task.result.options.apiKey)
        assertEquals("p.firebaseapp.com", CorePlugin.authDomains["app1"])
        // Options missing either the API key or the app id fail the completion with
        // IllegalArgumentException.
        for (bad in listOf(OptionsMessage().apply { appId = "a" }, OptionsMessage().apply { apiKey = "k" })) {
            val failed = TaskCompletionSource<InitializeResult>()
            background { DispatchTask(plugin, bad, "app2", failed, 2).run() }
            assertTrue(failed.task.exception is IllegalArgumentException)
        }
    }

    @Test
    fun scheduleStoresDecoratedEventOrReportsUnregisteredBackend() {
        val decorated = TransportEvent()
        val stored = ArrayList<Any?>()
        val store = object : EventStore() {
            override fun persist(target: Any?, event: Any?) {
                // persist must run while the caller holds the store's monitor.
                assertTrue(Thread.holdsLock(this))
                stored.addAll(listOf(target, event))
            }
        }
        val scheduler = EventScheduler(mapOf("cct" to DecoratingBackend { decorated }), store)
        val outcomes = ArrayList<Exception?>()
        val target = SendTarget("cct")
        val callback = ScheduleCallback { outcomes.add(it) }
        // Kind 0 with an unregistered backend name reports IllegalArgumentException to the
        // callback and stores nothing. With a registered name, it stores the backend's decorated
        // event under the target and reports null.
        DispatchTask(scheduler, SendTarget("none"), callback, TransportEvent(), 0).run()
        assertTrue(outcomes.single() is IllegalArgumentException)
        assertTrue(stored.isEmpty())
        DispatchTask(scheduler, target, callback, TransportEvent(), 0).run()
        assertEquals(null, outcomes[1])
        assertEquals(listOf(target, decorated), stored)
    }

    @Test
    fun defaultKindWritesOnlyPresentParts() {
        val kv = mock(KeyValueStore::class.java)
        // Kinds 99 and -1 both reach the default branch. With user1 present, the value, map and
        // list are all written under s1. With a null reference, an empty map and an empty list,
        // nothing is written for s2.
        DispatchTask(StateHolder(AtomicMarkableReference("user1", false), kv), "s1", mapOf("k" to "v"), listOf("r"), 99).run()
        DispatchTask(StateHolder(AtomicMarkableReference<String>(null, false), kv), "s2", mapOf<String, String>(), listOf<Any>(), -1).run()
        verify(kv).writeValue("s1", "user1")
        verify(kv).writeMap("s1", mapOf("k" to "v"), false)
        verify(kv).writeList("s1", listOf("r"))
        verifyNoMoreInteractions(kv)
    }
}
