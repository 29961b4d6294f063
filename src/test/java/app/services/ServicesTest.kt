/*
 * Tests the functions client helpers and the startup steps. HttpOptions copies a base OkHttp
 * client with its own call and read timeouts. The exception and provider factories reject nulls.
 * OptionsContinuation and AppCheckTokenProvider pass values through Play services tasks.
 * StartupInitializer picks one static call from an integer kind. Static calls are caught with
 * Mockito's mockStatic, so no real startup work runs.
 */
package app.services

import com.google.android.gms.tasks.Tasks
import okhttp3.OkHttpClient
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.*
import androidx.profileinstaller.ProfileInstaller
import com.adjust.sdk.AdjustInstance
import com.pubmatic.sdk.common.utility.POBSharedPreferenceUtil
import org.robolectric.*
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ServicesTest {
  @Test fun functionsOptionsErrorsAndProviders() {
    val base = OkHttpClient.Builder().connectTimeout(3, TimeUnit.SECONDS).build()
    val options = HttpOptions(H2.b_2(true))
    val c = options.withTimeouts(base)
    // Worked case: the copy gets 70 000 ms call and read timeouts and keeps the base's 3 000 ms
    // connect timeout. The base's call timeout stays 0, so withTimeouts leaves the client it is
    // given unchanged.
    assertEquals(listOf(70_000, 70_000, 3_000, 0), listOf(c.callTimeoutMillis, c.readTimeoutMillis, c.connectTimeoutMillis, base.callTimeoutMillis))
    val cause = Exception()
    assertSame(cause, FunctionsException("m", null, cause = cause).cause)
    assertThrows(NullPointerException::class.java) { FunctionsException("m", null, null) }
    assertThrows(NullPointerException::class.java) { InstanceProvider.of(null) }
    // The second InstanceProvider argument picks what get returns: with 0 the test expects the
    // value passed in, and with 1 a FunctionsCache holding the given factory.
    assertEquals("g", InstanceProvider(InstanceProvider.of(H2.m_2("g")), 0).get())
    val factory = L3.m_2()
    assertSame(factory, (InstanceProvider(InstanceProvider.of(factory), 1).get() as FunctionsCache).factory)
    val context = L3.c_2()
    context.d.set(R2.f())
    val task = OptionsContinuation(L3.h(context), options, 1).then(Tasks.forResult(null)) as com.google.android.gms.tasks.Task<*>
    assertSame(context.d.get(), task.result)
  }

  @Test fun startupSteps() {
    val app = RuntimeEnvironment.getApplication()
    // Each triple holds the kind given to StartupInitializer, the class whose statics are mocked,
    // and the call that kind must make. The use block closes each static mock before the next kind
    // runs.
    for ((kind, cls, call) in listOf(
      Triple(2, ProfileInstaller::class.java) { ProfileInstaller.b(eq(app), any(), eq(ProfileInstaller.a), eq(false)) },
      Triple(3, AdjustInstance::class.java) { AdjustInstance.a(app) },
      Triple(4, POBSharedPreferenceUtil::class.java) { POBSharedPreferenceUtil.b(app) })) {
      mockStatic(cls).use { StartupInitializer(app, kind).run(); it.verify(call) }
    }
  }

  @Test fun functionsAppCheckProvider() {
    val owner = L3.c_2()
    val provider = mock(R2.f::class.java)
    // The lambda's provider is expected to be stored in owner.d and to have its own a method
    // called once.
    AppCheckTokenProvider(owner).a { provider }
    assertSame(provider, owner.d.get())
    verify(provider).a(any())
    // then is expected to yield "tok" from the task it is given.
    assertEquals("tok", AppCheckTokenProvider(owner).then(R2.c_2("tok", H2.k_2("denied"))).result)
  }
}
