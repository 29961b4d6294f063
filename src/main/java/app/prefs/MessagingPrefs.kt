/*
 * Wraps a SharedPreferences file and adds helpers for reading stored messages as nested maps.
 * Which file is used depends on the constructor. The Context constructor opens a fixed file and
 * clears it once when its no-backup marker file is missing. The Int constructor opens another
 * fixed file through the SDK's application context. The no-arg constructor leaves prefs null, so
 * getPrefs() opens a third file on first use. getInstance() lazily builds and reuses a no-arg
 * instance, and getMessage() and removeNotificationId() always go through getPrefs().
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.ContextCompat
import appcontext.AppContextHolder
import com.facebook.FacebookSdk
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

class MessagingPrefs {
    @JvmField
    var prefs: SharedPreferences? = null

    constructor(context: Context) {
        val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
        prefs = sharedPreferences

        // A missing marker file in the no-backup dir means the preferences were restored from a backup
        val noBackupFile = File(ContextCompat.getNoBackupFilesDir(context), "com.google.android.gms.appid-no-backup")
        if (!noBackupFile.exists()) {
            try {
                // createNewFile() returns true only for the caller that actually creates the
                // marker, so the emptiness check and clear run just once while the marker stays in
                // place.
                if (noBackupFile.createNewFile()) {
                    val empty = synchronized(this) {
                        sharedPreferences.all.isEmpty()
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        synchronized(this) {
                            // commit() writes synchronously, so the cleared state is saved before
                            // the constructor returns.
                            sharedPreferences.edit().clear().commit()
                        }
                    }
                }
            } catch (e: IOException) {
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                }
            }
        }
    }

    // Every variant opens the same preferences file.
    constructor(variant: Int) {
        prefs = FacebookSdk.getApplicationContext()
            .getSharedPreferences(
                "com.facebook.AccessTokenManager.SharedPreferences",
                Context.MODE_PRIVATE)
    }

    // Preferences are opened lazily by getPrefs().
    constructor()

    companion object {
        @JvmField
        var instance: MessagingPrefs? = null

        @JvmStatic
        public fun getInstance(): MessagingPrefs {
            // The instance is created on the first call and returned on later calls; instance is a
            // public field, so callers can also replace it.
            if (instance == null) {
                instance = MessagingPrefs()
            }
            return instance!!
        }

        @JvmStatic
        public fun buildKey(subtype: String, authorizedEntity: String): String {
            // For example, subtype "a" and authorizedEntity "7" give "a|T|7|*".
            return subtype + "|T|" + authorizedEntity + "|*"
        }

        @JvmStatic
        public fun jsonToMap(json: JSONObject): HashMap<String, Any?> {
            val map: HashMap<String, Any?> = HashMap()
            val iter: Iterator<String> = json.keys()
            while (iter.hasNext()) {
                val key = iter.next()
                var value: Any? = json.get(key)
                if (value is JSONArray) {
                    value = jsonArrayToList(value)
                } else if (value is JSONObject) {
                    value = jsonToMap(value)
                }
                map.put(key, value)
            }
            return map
        }

        @JvmStatic
        public fun jsonArrayToList(array: JSONArray): ArrayList<Any?> {
            val list: ArrayList<Any?> = ArrayList()
            // Element order is kept, and an empty array gives an empty list.
            for (i in 0 until array.length()) {
                var value: Any? = array.get(i)
                if (value is JSONArray) {
                    value = jsonArrayToList(value)
                } else if (value is JSONObject) {
                    value = jsonToMap(value)
                }
                list.add(value)
            }
            return list
        }
    }

    /**
     * Returns null when nothing is stored under id or when the stored string is not valid JSON;
     * otherwise the result is {"message": decoded map with "to" set to id}.
     */
    public fun getMessage(id: String?): HashMap<String, Any>? {
        val rawMessage: String? = getPrefs().getString(id, null)

        if (rawMessage != null) {
            try {
                val map: HashMap<String, Any> = HashMap(1)
                val message: HashMap<String, Any?> = jsonToMap(JSONObject(rawMessage))
                // Setting "to" after decoding overwrites any "to" key in the stored JSON.
                message["to"] = id
                map["message"] = message
                return map
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        return null
    }

    public fun getPrefs(): SharedPreferences {
        // Only a no-arg instance reaches this fallback, and a prefs value that has already been
        // assigned is never replaced.
        if (prefs == null) {
            prefs = AppContextHolder.context
                .getSharedPreferences("io.flutter.plugins.firebase.messaging", Context.MODE_PRIVATE)
        }
        return prefs!!
    }

    public fun removeNotificationId(id: String) {
        // The message entry is removed first, and then the id is removed from the comma-separated
        // index in a separate edit.
        getPrefs().edit().remove(id).apply()
        val ids: String = getPrefs().getString("notification_ids", "")!!
        if (!ids.isEmpty()) {
            // The leading comma lets the first entry match too: with ids "5,7," and id "5",
            // ",5,7," becomes ",7,", and substring(1) leaves "7,".
            getPrefs().edit()
                .putString("notification_ids", ("," + ids).replace("," + id + ",", ",").substring(1))
                .apply()
        }
    }
}
