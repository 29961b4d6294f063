/*
 * Extends FlutterActivity so that engine setup also starts the ad SDK, registers lifecycle
 * tracking on the application and attaches three method channels. All three channels share one
 * handler class, told apart by the integer 0, 1 or 2 that matches the download, video and Zendesk
 * channel names.
 */
package media.gmo.prcmnovel

import app.channel.PluginChannel
import app.lifecycle.ActivityLifecycleTracker
import app.zendesk.ZendeskMethodHandler
import io.flutter.embedding.android.FlutterActivity
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.ProFitXSDK
import s6.c_2

/**
 * The app's start: initialises the ad SDK, reports app foreground/background changes to Dart, and
 * serves the image download, video and Zendesk method channels.
 */
class MainActivity : FlutterActivity() {
    override fun configureFlutterEngine(flutterEngine: c_2) {
        // super is called first to keep FlutterActivity's default engine setup.
        super.configureFlutterEngine(flutterEngine)
        ProFitXSDK.init(this)
        // Registered on the application, so lifecycle callbacks from every activity in the process
        // reach the tracker, not only those from this one.
        application.registerActivityLifecycleCallbacks(ActivityLifecycleTracker(flutterEngine))
        val messenger = flutterEngine.executor.messenger
        PluginChannel(messenger, DOWNLOAD_CHANNEL).setMethodCallHandler(ZendeskMethodHandler(this, 0))
        PluginChannel(messenger, VIDEO_CHANNEL).setMethodCallHandler(ZendeskMethodHandler(this, 1))
        PluginChannel(messenger, ZENDESK_CHANNEL).setMethodCallHandler(ZendeskMethodHandler(this, 2))
    }

    companion object {
        /**
         * These names must equal the channel names used on the Dart side; a call on any other name
         * finds no handler here.
         */
        const val DOWNLOAD_CHANNEL = "download_helper"
        const val VIDEO_CHANNEL = "time_lapse_encoder"
        const val ZENDESK_CHANNEL = "zendesk_helper"
    }
}
