/*
 * Holds values in three shared fields whose meaning is set by a type tag fixed at construction.
 * The same instance can serve as an HTTP status line built by parseStatusLine, a URL origin, a
 * path of serializer segments, a growable array of alternating keys and values that buildMap turns
 * into a Response, or a database worker owning a handler thread. As a worker, start must run
 * before post, because post casts extra to the Handler that start creates, and quit clears both
 * fields again. toString picks its format from the tag and falls back to the default for other
 * tags.
 */
package app.bridge

import android.os.Handler
import android.os.HandlerThread
import collect.ArrayUtil
import collect.Checks
import collect.Failure
import collect.Response
import dispatch.Dispatcher
import json.Missing
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import okhttp3.Protocol
import app.dispatch2.Options
import app.dispatch2.Source
import reports.Result
import store.Sink
import worker.DatabaseTask
import worker.DatabaseWorker
import java.net.ProtocolException
import java.util.Arrays

/**
 * Shared holder whose [value], [extra] and [key] take a different meaning for each [type]:
 * a status line (5), a scheme/host/port triple (7), a path of nodes (2), a worker thread,
 * or a growing key/value array (8).
 */
@Suppress("UNCHECKED_CAST")
class TaggedValue : DatabaseWorker {
    @JvmField
    val type: Int

    /**
     * Depending on the tag, value holds a protocol, scheme, segment or entry array, set, or
     * handler thread; extra holds a message, host, index array, failure, list, or handler.
     */
    @JvmField
    var value: Any? = null

    @JvmField
    var extra: Any? = null

    /**
     * key is reused as status code, port, entry count, last path index, size, or thread priority.
     */
    @JvmField
    var key: Int = 0

    /**
     * The marker argument is not stored; only the tag is set, and every field keeps its default.
     */
    constructor(type: Int, marker: Char) {
        this.type = type
    }

    constructor(protocol: Protocol?, code: Int, message: String?) {
        this.type = 5
        this.value = protocol
        this.key = code
        this.extra = message
    }

    constructor() {
        this.type = 1
        // value and extra point to the same five-slot array, so a write through one field is
        // visible through the other.
        val slots = arrayOfNulls<Any>(5)
        this.value = slots
        this.extra = slots
    }

    constructor(source: Source?, options: Options?) {
        this.type = 4
        this.extra = source
        this.key = 0
        this.value = options
    }

    constructor(size: Int, type: Int) {
        this.type = type
        // For tag 8 the array gets two slots per entry; a size of 4 gives 8 slots and a count of
        // 0.
        when (type) {
            3 -> this.key = size
            8 -> {
                this.value = arrayOfNulls<Any>(size * 2)
                this.key = 0
            }
            else -> {
                this.key = size
                this.value = HashSet<Any?>()
                this.extra = ArrayList<Any?>()
            }
        }
    }

    override fun post(task: DatabaseTask) {
        (this.extra as Handler).post(task.runnable)
    }

    override fun quit() {
        // After one quit, value is null, so a second call does nothing.
        val thread = this.value as HandlerThread?
        if (thread != null) {
            thread.quit()
            this.value = null
            this.extra = null
        }
    }

    fun build(): Result {
        if (!"".isEmpty()) {
            throw IllegalStateException("Missing required properties:" + "")
        }
        // The casts fail if value is not a String or extra is not a Long at this point.
        return Result(this.value as String?, this.extra as Long?, this.key)
    }

    fun buildMap(): Response {
        val failure = this.extra as Failure?
        if (failure != null) {
            throw failure.asException()
        }
        // extra is checked again after create, since create receives this instance and any failure
        // stored during the call must still be raised.
        val map = Response.create(this.key, this.value as Array<Any?>, this)
        val failure2 = this.extra as Failure?
        if (failure2 != null) {
            throw failure2.asException()
        }
        return map
    }

    /**
     * key is the index of the deepest segment, so key + 1 segments are walked; for example, an
     * object segment with field index 1 named items, followed by a list segment at index 2,
     * renders as $.items[2].
     */
    fun toPathString(): String {
        val sb = StringBuilder("\$")
        val end = this.key + 1
        for (segIndex in 0 until end) {
            val element = (this.value as Array<Any?>)[segIndex]
            if (element is SerialDescriptor) {
                if (element.kind == StructureKind.LIST) {
                    if ((this.extra as IntArray)[segIndex] != -1) {
                        sb.append("[")
                        sb.append((this.extra as IntArray)[segIndex])
                        sb.append("]")
                    }
                } else {
                    val objectFieldIndex = (this.extra as IntArray)[segIndex]
                    if (objectFieldIndex >= 0) {
                        sb.append(".")
                        sb.append(element.getElementName(objectFieldIndex))
                    }
                }
            } else if (element !== Missing.MARKER) {
                sb.append("['")
                sb.append(element)
                sb.append("']")
            }
        }
        return sb.toString()
    }

    fun put(mapKey: Any?, mapValue: Any?) {
        // Room is needed for count + 1 pairs; with three entries stored, the fourth needs 8 slots.
        val requiredSize = (this.key + 1) * 2
        val objArr = this.value as Array<Any?>
        if (requiredSize > objArr.size) {
            this.value = Arrays.copyOf(objArr, ArrayUtil.grow(objArr.size, requiredSize))
        }
        // The check runs after growing but before writing, so if it throws, the entry count stays
        // unchanged.
        Checks.checkEntry(mapKey, mapValue)
        val slots = this.value as Array<Any?>
        val count = this.key
        val index = count * 2
        slots[index] = mapKey
        slots[index + 1] = mapValue
        this.key = count + 1
    }

    fun putAll(from: Collection<*>) {
        if (from is Collection<*>) {
            val count = this.key
            // Growing once for the whole collection avoids repeated copies in put; each element
            // must be a Map.Entry or the loop's cast fails.
            val requiredSize = (from.size + count) * 2
            val objArr = this.value as Array<Any?>
            if (requiredSize > objArr.size) {
                this.value = Arrays.copyOf(objArr, ArrayUtil.grow(objArr.size, requiredSize))
            }
        }
        for (entry in from as Collection<Map.Entry<*, *>>) {
            put(entry.key, entry.value)
        }
    }

    fun newSpec(): Sink {
        return Sink(this, Dispatcher.DEFAULT, false, 2)
    }

    override fun start() {
        // key is used as the thread priority; the thread is started before its looper is read,
        // since HandlerThread returns a null looper for a thread that has not started.
        val thread: Thread = HandlerThread("Sqflite", this.key)
        this.value = thread
        thread.start()
        this.extra = Handler((this.value as HandlerThread).looper)
    }

    override fun toString(): String {
        when (this.type) {
            2 -> return toPathString()
            5 -> {
                val sb = StringBuilder()
                // Any protocol other than HTTP_1_0, null included, prints as HTTP/1.1.
                sb.append(if (this.value as Protocol? == Protocol.HTTP_1_0) "HTTP/1.0" else "HTTP/1.1")
                sb.append(' ')
                sb.append(this.key)
                val message = this.extra as String?
                if (message != null) {
                    sb.append(' ')
                    sb.append(message)
                }
                return sb.toString()
            }
            7 -> {
                val sb = StringBuilder()
                sb.append(this.value as String?)
                sb.append("://")
                val host = this.extra as String
                var defaultPort = -1
                // IPv6 hosts are wrapped in brackets
                if (host.indexOf(':') != -1) {
                    sb.append('[')
                    sb.append(host)
                    sb.append(']')
                } else {
                    sb.append(host)
                }
                // A port of -1 means unset and becomes the scheme's default; https with -1 prints
                // no port, while http with 8080 prints :8080.
                var port = this.key
                if (port == -1) {
                    val scheme = this.value as String
                    port = if (scheme == "http") {
                        80
                    } else if (scheme == "https") {
                        443
                    } else {
                        -1
                    }
                }
                val scheme = this.value as String
                if (scheme == "http") {
                    defaultPort = 80
                } else if (scheme == "https") {
                    defaultPort = 443
                }
                // the port is only written when it differs from the scheme's default
                if (port != defaultPort) {
                    sb.append(':')
                    sb.append(port)
                }
                return sb.toString()
            }
            else -> return super.toString()
        }
    }

    companion object {
        @JvmStatic
        @Throws(ProtocolException::class)
        fun parseStatusLine(statusLine: String): TaggedValue {
            var httpVersion = Protocol.HTTP_1_0
            val codeStart: Int
            // HTTP lines put the code at indices 9 to 11 and ICY lines at 4 to 6; for example, ICY
            // 200 OK yields HTTP_1_0 with code 200.
            if (statusLine.startsWith("HTTP/1.")) {
                codeStart = 9
                // Index 8 is checked before index 7 is read, so a line shorter than 9 characters
                // is rejected before any indexing.
                if (statusLine.length < 9 || statusLine[8] != ' ') {
                    throw ProtocolException("Unexpected status line: " + statusLine)
                }
                val httpMinorVersion = statusLine[7] - '0'
                if (httpMinorVersion != 0) {
                    if (httpMinorVersion != 1) {
                        throw ProtocolException("Unexpected status line: " + statusLine)
                    }
                    httpVersion = Protocol.HTTP_1_1
                }
            } else {
                if (!statusLine.startsWith("ICY ")) {
                    throw ProtocolException("Unexpected status line: " + statusLine)
                }
                codeStart = 4
            }
            val codeEnd = codeStart + 3
            if (statusLine.length < codeEnd) {
                throw ProtocolException("Unexpected status line: " + statusLine)
            }
            val statusCode: Int
            try {
                statusCode = Integer.parseInt(statusLine.substring(codeStart, codeEnd))
            } catch (e: NumberFormatException) {
                throw ProtocolException("Unexpected status line: " + statusLine)
            }
            val reasonPhrase: String
            if (statusLine.length > codeEnd) {
                // A character right after the code must be a space, so HTTP/1.1 2000 is rejected
                // rather than read as 200.
                if (statusLine[codeEnd] != ' ') {
                    throw ProtocolException("Unexpected status line: " + statusLine)
                }
                // The reason phrase begins after the separating space, so HTTP/1.1 404 Not Found
                // gives Not Found.
                reasonPhrase = statusLine.substring(codeStart + 4)
            } else {
                reasonPhrase = ""
            }
            return TaggedValue(httpVersion, statusCode, reasonPhrase)
        }
    }
}
