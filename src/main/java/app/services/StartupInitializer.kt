/*
 * A Runnable whose kind picks one startup step to run against the given context. Kind 1 hands a
 * kind 2 initializer to a new executor, so that step runs off the caller's thread.
 */
package app.services

import L3.g_2
import android.content.Context
import androidx.profileinstaller.ProfileInstaller
import com.adjust.sdk.AdjustInstance
import com.google.android.gms.security.ProviderInstaller
import com.pubmatic.sdk.common.utility.POBSharedPreferenceUtil
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/** Runs one startup step for [context]; [kind] selects the step. */
class StartupInitializer(val context: Context, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> ProviderInstaller.installIfNeededAsync(context, g_2())
            // Core size 0, maximum 1 and an unbounded queue mean at most one worker thread exists,
            // and that thread can exit when idle.
            1 ->{ ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>())
                .execute(StartupInitializer(context,2))}
            2 -> { val executor = androidx.arch.core.executor.a_2(1)
                ProfileInstaller.b(context,executor, ProfileInstaller.a, false)}
            // Every kind outside 0 to 3 runs the else branch.
            3 ->{ AdjustInstance.a(context)}
            else ->{ POBSharedPreferenceUtil.b(context)}
        }
    }
}
