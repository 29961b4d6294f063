/*
 * A continuation that ignores the finished task and returns owner.d.a called with the options'
 * limited-use token flag. All three kind branches make the same call, so kind does not change the
 * result.
 */
package app.services

import L3.h
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

class OptionsContinuation(val owner: h, val options: HttpOptions, val kind: Int) :
  Continuation<Any?, Any?> {
  override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            0 -> owner.d.a(options.limitedUseAppCheckTokens)
            1 -> owner.d.a(options.limitedUseAppCheckTokens)
            else -> owner.d.a(options.limitedUseAppCheckTokens)
        }
  }
}
