/*
 * Serves both as a callback that receives a token provider and as a success continuation that
 * unwraps token results.
 */
package app.services

import L3.b_2
import L3.c_2
import android.util.Log
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class AppCheckTokenProvider(val owner: c_2) :
  f4.a_2<T2.b_2>,
  SuccessContinuation<Any?, Any?> {
  override fun a(p: f4.b_2<T2.b_2>) {
    val tokenProvider: T2.b_2? = p.get()
    // The provider is stored on owner before its a method is called with a new b_2.
    owner.d.set(tokenProvider)

    (tokenProvider as R2.f).a(b_2())
  }

  override fun then(tokenResult: Any?): Task<Any?> {
    val result = tokenResult as R2.c_2
    val error: H2.k_2? = result.b
    // An error is only logged; result.a is still returned as a successful task.
    if (error != null) {
      Log.w("FirebaseContextProvider", "Error getting App Check token. Error: $error")
    }
    return Tasks.forResult<Any?>(result.a)
  }
}
