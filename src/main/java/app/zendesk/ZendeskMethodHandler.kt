/*
 * Answers method calls from a channel on behalf of the main activity, and kind chooses which
 * method set one instance serves. Kind 0 saves an image from a URL, kind 1 encodes a list of
 * images into an mp4 in the cache directory, and any other kind drives the Zendesk support SDK.
 * Request UI settings flow through ZendeskConfig.config: setUpRequestUiConfig replaces it, and the
 * present calls pass the current value to each activity builder. Missing required arguments throw
 * IllegalArgumentException from onMethodCall rather than replying with an error.
 */
package app.zendesk

import app.results.ChannelReply
import app.channel.ChannelCall
import app.channel.ChannelHandler
import app.channel.ChannelResult
import app.callbacks.PermissionErrorListener
import app.media.BitmapVideoEncoder
import app.media.DownloadPermissionListener
import app.media.ImageDownloadTask
import app.media.ResultFlagCallback
import app.media.TokenRegisterCallback
import app.media.ZendeskConfig
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Environment
import android.util.Log
import com.karumi.dexter.Dexter
import media.gmo.prcmnovel.MainActivity
import app.files.FileUtils
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.CustomField
import zendesk.support.RequestProvider
import zendesk.support.Support
import zendesk.support.guide.HelpCenterActivity
import zendesk.support.request.RequestActivity
import zendesk.support.requestlist.RequestListActivity
import java.util.UUID

class ZendeskMethodHandler(
    val activity: MainActivity,
    val kind: Int,
) : ChannelHandler {
    /**
     * The result is cast to ChannelReply where it is handed on (downloadImage, hasUpdateMessage
     * and hasRequested), so any other ChannelResult type throws there.
     */
    override fun onMethodCall(call: ChannelCall, result: ChannelResult) {
        when (kind) {
            0 -> {
                if (call.method == "downloadImage") {
                    // A missing or null argument throws instead of replying, and a non-String
                    // argument fails the cast.
                    val url = call.arguments as String?
                        ?: throw IllegalArgumentException("downloadImage fatal.")
                    val callback = result as ChannelReply
                    // onDone replies success(null) through DeferredAction kind 0; onError receives
                    // a message describing the failure.
                    val onDone = DeferredAction(callback, 0)
                    val onError = CallbackAction(callback, 0)
                    val sdkInt = Build.VERSION.SDK_INT
                    // API 29+ uses a relative path; older versions use the public Pictures directory and need the storage permission
                    val downloadPath: String? = if (sdkInt >= Build.VERSION_CODES.Q) {
                        "Pictures/prcm-novel"
                    } else {
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath +
                            "/prcm-novel"
                    }
                    if (downloadPath == null) {
                        onError.invoke("DownloadHelper fail getDownloadPath " + url)
                    } else {
                        // The same task and onError are either run at once or handed to the
                        // permission flow, so both paths share the same completion and failure
                        // handling.
                        val task = ImageDownloadTask(downloadPath, onError, url, activity, onDone)
                        if (sdkInt >= Build.VERSION_CODES.Q) {
                            task.invoke()
                        } else {
                            // On older versions the task is not run here; it is passed to the
                            // permission listener after WRITE_EXTERNAL_STORAGE is requested.
                            Dexter.withContext(activity)
                                .withPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                                .withListener(DownloadPermissionListener(task, onError))
                                .withErrorListener(PermissionErrorListener(onError, 19))
                                .check()
                        }
                    }
                } else {
                    result.notImplemented()
                }
            }
            1 -> {
                if (call.method == "createVideoFromImages") {
                    // output stays null unless the final file check passes, so every failure,
                    // including a missing imageDataList, still replies success(null) rather than
                    // an error.
                    var output: String? = null
                    try {
                        val imageDataList =
                            call.argument<List<ByteArray>>("imageDataList") ?: throw IllegalArgumentException(
                                "createVideoFromImages failed. Need imageDataList"
                            )
                        // A random UUID file name keeps each call from overwriting an earlier
                        // video in the cache directory.
                        val outputPath = activity.cacheDir.absolutePath + "/" + UUID.randomUUID() + ".mp4"
                        // All images are decoded up front, so every bitmap is in memory at once
                        // while encoding runs.
                        val bitmaps = imageDataList.map { BitmapFactory.decodeByteArray(it, 0, it.size) }
                        try {
                            val encoder = BitmapVideoEncoder()
                            try {
                                // The encoder is prepared with the full bitmap list before
                                // encoding. release runs in finally, whether encoding succeeds or
                                // throws.
                                encoder.prepareEncoder(outputPath, bitmaps)
                                encoder.encodeBitmaps(bitmaps)
                            } catch (ex: Exception) {
                                Log.e("TimeLapseEncoder", "Encoding failed: $ex")
                            } finally {
                                encoder.release()
                            }
                        } catch (ex: Exception) {
                            // Encoder setup or release failures are ignored; the output check below decides the result
                        }
                        // Success is judged only by FileUtils.isOutputReady on the path, because
                        // encoding errors are logged rather than rethrown.
                        if (FileUtils.isOutputReady(activity, outputPath)) {
                            output = outputPath
                        }
                    } catch (ex: Exception) {
                        Log.e("createVideoFromImages", ex.toString())
                    }
                    result.success(output)
                } else {
                    // Unlike kind 0, an unknown method here replies success(null) rather than
                    // notImplemented.
                    result.success(null)
                }
            }
            else -> {
                // Only hasUpdateMessage and hasRequested hand result on, wrapping it in a
                // CallbackAction so the answer comes when the Zendesk query completes.
                when (call.method) {
                    "configure" -> {
                        val appId = call.argument<String>("appId")
                        val clientId = call.argument<String>("clientId")
                        val zendeskUrl = call.argument<String>("zendeskUrl")
                        // All three values are required. Support is initialised last because it
                        // receives the Zendesk instance that was just initialised and given an
                        // anonymous identity.
                        if (appId != null && clientId != null && zendeskUrl != null) {
                            ZendeskConfig.config.also {
                                Zendesk.INSTANCE.init(activity, zendeskUrl, appId, clientId)
                                Zendesk.INSTANCE.setIdentity(
                                    AnonymousIdentity()
                                )
                                Support.INSTANCE.init(Zendesk.INSTANCE)
                            }
                        } else {
                            throw IllegalArgumentException(
                                "Zendesk configure fatal. need appId, clientId, zendeskUrl"
                            )
                        }
                    }
                    "presentListView" -> {
                        ZendeskConfig.config.also {
                            // ZendeskConfig.config is read at call time, so whatever
                            // setUpRequestUiConfig stored last is passed to the builder.
                            RequestListActivity.builder().show(activity, ZendeskConfig.config)
                        }
                    }
                    "presentPostView" -> {
                        ZendeskConfig.config.also {
                            RequestActivity.builder().show(activity, ZendeskConfig.config)
                        }
                    }
                    "presentHelpCenter" -> {
                        val sectionIds = call.argument<List<Long>>("sectionIds")
                        ZendeskConfig.config.also {
                            val builder = HelpCenterActivity.builder()
                            // A null sectionIds leaves the builder without a section filter.
                            sectionIds?.let { builder.withArticlesForSectionIds(it) }
                            builder.show(activity, ZendeskConfig.config)
                        }
                    }
                    "presentRequestView" -> {
                        // The value is the requestId or null. The activity is shown only for a
                        // non-null id, and a null value triggers the throw below.
                        val it = call.argument<String>("requestId")?.also { requestId ->
                            ZendeskConfig.config.also {
                                RequestActivity.builder().withRequestId(requestId).show(activity, ZendeskConfig.config)
                            }
                        }
                        if (it == null) {
                            throw IllegalArgumentException("Zendesk presentRequestView fatal. need requestId")
                        }
                    }
                    "setUpRequestUiConfig" -> {
                        val customFieldId = call.argument<Long>("customFieldId")
                        val customValue = call.argument<String>("customValue")
                        val tags = call.argument<List<String>>("tags")
                        val ticketFormID = call.argument<Long>("ticketFormID")
                        // All four values are required. For example, customFieldId 5 with
                        // customValue "x" becomes one CustomField on form ticketFormID, and the
                        // built config replaces ZendeskConfig.config for later present calls.
                        if (customFieldId != null && customValue != null && tags != null && ticketFormID != null) {
                            ZendeskConfig.config.also {
                                Log.d("ZendeskHelper", "setUpRequestUiConfig " + tags)
                                val customField = CustomField(customFieldId, customValue)
                                ZendeskConfig.config = RequestActivity.builder()
                                    .withTags(tags)
                                    .withTicketForm(ticketFormID, listOf(customField))
                                    .config()
                            }
                        } else {
                            throw IllegalArgumentException(
                                "Zendesk setUpRequestUiConfig fatal. Need customFieldId, customValue, tags, ticketFormID"
                            )
                        }
                    }
                    "registerToken" -> {
                        val token = call.argument<String>("token")
                        if (token != null) {
                            ZendeskConfig.config.also {
                                Log.d("ZendeskHelper", "registerToken")
                                // The token is registered as the device identifier with the push
                                // registration provider, and TokenRegisterCallback receives the
                                // outcome.
                                Zendesk.INSTANCE.provider().pushRegistrationProvider()
                                    .registerWithDeviceIdentifier(
                                        token, TokenRegisterCallback()
                                    )
                            }
                        } else {
                            throw IllegalArgumentException("Zendesk registerToken fatal. need token")
                        }
                    }
                    "hasUpdateMessage" -> {
                        ZendeskConfig.config.also {
                            // The two queries differ only in CallbackAction kind (2 here, 1 for
                            // hasRequested), ResultFlagCallback kind (1 here, 0 there) and the
                            // provider method called.
                            val onResult = CallbackAction(result as ChannelReply, 2)
                            // If Support.INSTANCE.provider() or requestProvider() returns null,
                            // the query is not started.
                            val provider: RequestProvider? = Support.INSTANCE.provider()?.requestProvider()
                            provider?.getUpdatesForDevice(ResultFlagCallback(onResult, 1))
                        }
                    }
                    "hasRequested" -> {
                        ZendeskConfig.config.also {
                            val onResult = CallbackAction(result as ChannelReply, 1)
                            val provider: RequestProvider? = Support.INSTANCE.provider()?.requestProvider()
                            provider?.getAllRequests(ResultFlagCallback(onResult, 0))
                        }
                    }
                }
            }
        }
    }
}
