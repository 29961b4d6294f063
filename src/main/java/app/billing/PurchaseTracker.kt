package app.billing

import android.content.Context
import android.util.Log
import org.json.JSONObject

/** Tracks each purchase once: its JSON is kept in the tracker's prefs under its purchase token, and new ones are logged. */
object PurchaseTracker {
    fun track(context: Context, billingClientVersion: Int, purchases: List<String>, subscription: Boolean) {
        val prefs = context.getSharedPreferences("app.billing.PurchaseTracker", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        for (json in purchases) {
            val token = JSONObject(json).optString("purchaseToken")
            if (prefs.contains(token)) continue
            editor.putString(token, json)
            Log.i("PurchaseTracker", "${if (subscription) "subs" else "inapp"} purchase (billing v$billingClientVersion): $json")
        }
        editor.apply()
    }
}
