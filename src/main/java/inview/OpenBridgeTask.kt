/*
 * A Runnable that launches an ACTION_VIEW intent for a URL when it is run.
 */
package inview

import android.content.Context
import android.content.Intent
import android.net.Uri
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk.PFXResponsiveAdView

/** Main-thread part of the JS bridge's "open" command: opens [url] outside the app. */
class OpenBridgeTask(
    private val context: Context,
    private val appId: String?,
    private val extraFlags: Int,
    private val url: String?
) : Runnable {
    override fun run() {
        // A null or empty url makes the task do nothing.
        if (url.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // FLAG_ACTIVITY_NEW_TASK is always set, because context need not be an activity;
        // extraFlags are OR'ed in on top of it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or extraFlags
        PFXResponsiveAdView.startActivityWithSafeDkLog(context, intent)
    }
}
