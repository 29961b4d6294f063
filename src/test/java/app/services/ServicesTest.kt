package app.services

import L3.i_2
import com.google.android.gms.tasks.Tasks
import okhttp3.OkHttpClient
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ServicesTest {
  @Test fun functionsOptionsErrorsAndProviders() {
    val base = OkHttpClient.Builder().connectTimeout(3, TimeUnit.SECONDS).build()
    val options = HttpOptions(H2.b_2(true))
    val c = options.withTimeouts(base)
    assertEquals(listOf(70_000, 70_000, 3_000, 0), listOf(c.callTimeoutMillis, c.readTimeoutMillis, c.connectTimeoutMillis, base.callTimeoutMillis))
    val failed = FunctionsException("m", i_2.INTERNAL, "d")
    assertEquals(listOf("m", i_2.INTERNAL, "d"), listOf(failed.message, failed.code, failed.details))
    val cause = Exception()
    assertSame(cause, FunctionsException("m", i_2.ABORTED, cause = cause).cause)
    assertThrows(NullPointerException::class.java) { FunctionsException("m", null, null) }
    assertThrows(NullPointerException::class.java) { InstanceProvider.of(null) }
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
    StartupInitializer(app, 3).run()
    StartupInitializer(app, 4).run()
    assertSame(app, com.adjust.sdk.AdjustInstance.lastContext)
    assertSame(app, com.pubmatic.sdk.common.utility.POBSharedPreferenceUtil.lastContext)
    StartupInitializer(app, 1).run()
    for (i in 0 until 100) if (androidx.profileinstaller.ProfileInstaller.lastContext == null) Thread.sleep(20)
    assertSame(app, androidx.profileinstaller.ProfileInstaller.lastContext)
  }

  @Test fun functionsAppCheckProvider() {
    val owner = L3.c_2()
    val provider = R2.f()
    AppCheckTokenProvider(owner).a { provider }
    assertSame(provider, owner.d.get())
    assertEquals(1, provider.listeners.size)
    assertEquals("tok", AppCheckTokenProvider(owner).then(R2.c_2("tok", H2.k_2("denied"))).result)
  }
}
