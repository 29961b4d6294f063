/*
 * Holds per-call HTTP settings and applies its timeout to a derived OkHttpClient.
 */
package app.services

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class HttpOptions(options: H2.b_2) {
    val limitedUseAppCheckTokens: Boolean = options.a
    /**
     * With DEFAULT_UNIT this means 70 seconds, used as both the call timeout and the read timeout.
     */
    var timeout: Long = 70
    var timeUnit: TimeUnit = DEFAULT_UNIT

    /**
     * newBuilder leaves the passed client unchanged and returns a new client that keeps its other
     * settings.
     */
    fun withTimeouts(client: OkHttpClient): OkHttpClient =
        client.newBuilder()
            .callTimeout(timeout, timeUnit)
            .readTimeout(timeout, timeUnit)
            .build()

    companion object {
        @JvmField
        val DEFAULT_UNIT: TimeUnit = TimeUnit.SECONDS
    }
}
