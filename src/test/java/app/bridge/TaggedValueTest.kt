/*
 * Exercises TaggedValue in several configurations chosen by its constructor arguments: HTTP
 * status-line parsing and printing, origin text built from scheme, host and port, JSON path text
 * built from parallel descriptor and index arrays, a key-value builder that finds duplicate keys
 * only at build time, and a worker thread that runs posted database tasks. The tests set the
 * public fields value, extra and key directly before calling toString or the builder and worker
 * methods. The meaning of those fields therefore depends on the configuration in use.
 */
package app.bridge

import android.os.Process
import json.Missing
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import worker.DatabaseTask
import java.net.ProtocolException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TaggedValueTest {
    @Test
    fun statusLineParsesAndPrints() {
        assertEquals("HTTP/1.1 200 OK", TaggedValue.parseStatusLine("HTTP/1.1 200 OK").toString())
        // An ICY response line is accepted and printed back as HTTP/1.0.
        assertEquals("HTTP/1.0 200 OK", TaggedValue.parseStatusLine("ICY 200 OK").toString())
        // A missing reason phrase still prints the separator, which gives the trailing space after
        // 404.
        assertEquals("HTTP/1.0 404 ", TaggedValue.parseStatusLine("HTTP/1.0 404").toString())
        // Each of these must throw ProtocolException: an unknown minor version, a non-digit code,
        // a four-digit code, a wrong separator, a truncated ICY line and an unknown protocol.
        for (bad in listOf("HTTP/1.2 200 OK", "HTTP/1.1 2x0 OK", "HTTP/1.1 2000", "HTTP/1.1-200 OK", "ICY 20", "FTP 200 OK")) {
            assertThrows(bad, ProtocolException::class.java) { TaggedValue.parseStatusLine(bad) }
        }
    }

    private fun origin(scheme: String, host: String, port: Int) =
        TaggedValue(7, ' ').apply { value = scheme; extra = host; key = port }.toString()

    @Test
    fun originLeavesDefaultPortsOutAndBracketsIpv6() {
        // Port -1 prints no port. Port 443 is dropped only together with https, so http keeps it.
        // An IPv6 host is wrapped in brackets.
        assertEquals("http://example.com", origin("http", "example.com", -1))
        assertEquals("https://example.com", origin("https", "example.com", 443))
        assertEquals("http://example.com:443", origin("http", "example.com", 443))
        assertEquals("https://[::1]:8443", origin("https", "::1", 8443))
    }

    private val listNode = ListSerializer(String.serializer()).descriptor
    private val objectNode = buildClassSerialDescriptor("N") { element<String>("id"); element<String>("name") }

    @Test
    fun jsonPathText() {
        val path = TaggedValue(2, ' ')
        // The arrays run in parallel. Traced against the expected text: the list descriptor with 3
        // gives [3], the class descriptor with 1 gives its element name, name, and the plain
        // string with 0 gives ['k']. The marker and the trailing list entry with -1 add nothing.
        path.value = arrayOf<Any?>(listNode, objectNode, "k", Missing.MARKER, listNode)
        path.extra = intArrayOf(3, 1, 0, 0, -1)
        path.key = 4
        assertEquals("\$[3].name['k']", path.toString())
    }

    @Test
    fun keyValueBuilderGrowsAndRecordsDuplicates() {
        val builder = TaggedValue(1, 8)
        builder.put("a", 1)
        builder.put("b", 2)
        builder.putAll(mapOf("c" to 3, "d" to 4).entries)
        // A null key throws, and the count in key is still 4 afterwards, so the failed put added
        // nothing.
        assertThrows(NullPointerException::class.java) { builder.put(null, 5) }
        assertEquals(4, builder.key)
        assertEquals(mapOf("a" to 1, "b" to 2, "c" to 3, "d" to 4), builder.buildMap())
        // put accepts the duplicate. buildMap then rejects it, naming the first value and the
        // later value.
        builder.put("a", 9)
        val e = assertThrows(IllegalArgumentException::class.java) { builder.buildMap() }
        assertEquals("Multiple entries with same key: a=1 and a=9", e.message)
    }

    @Test
    fun sqfliteWorkerRunsPostedTasksUntilQuit() {
        val worker = TaggedValue(Process.THREAD_PRIORITY_BACKGROUND, 3)
        // The task records the current thread's name and counts down the latch, so the test can
        // wait up to five seconds and then check that the task ran on the thread named Sqflite.
        worker.start()
        val ran = CountDownLatch(1)
        var name: String? = null
        worker.post(DatabaseTask { name = Thread.currentThread().name; ran.countDown() })
        assertEquals(true, ran.await(5, TimeUnit.SECONDS))
        assertEquals("Sqflite", name)
        // A second quit does not throw. After quit, posting a task throws NullPointerException.
        worker.quit()
        worker.quit()
        assertThrows(NullPointerException::class.java) { worker.post(DatabaseTask {}) }
    }
}
