package app.billing.pigeon

import android.content.Context
import android.content.SharedPreferences
import java.util.function.Supplier

/** The preferences App Check tokens of one Firebase app are kept in, opened on first use. */
class TokenStorage(context: Context, persistenceKey: String) {
  private val opened by lazy {
    context.getSharedPreferences("com.google.firebase.appcheck.store.$persistenceKey", Context.MODE_PRIVATE)
  }
  val prefs: Supplier<SharedPreferences> = Supplier { opened }
}
