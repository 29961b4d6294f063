/*
 * Runs one deferred job chosen by the integer kind fixed at construction. Each branch casts target
 * and argument to the types it expects, so a caller must pair each kind with matching objects or
 * run() throws ClassCastException. Many branches report their outcome through a
 * TaskCompletionSource or a Callback instead of throwing, so the waiting side learns of success or
 * failure. Kinds 19 and 20 use the private helpers that hand a provider to a slot or a pending
 * list. Any unmatched kind runs the argument Runnable under a thread priority and an optional
 * StrictMode policy.
 */
package app.dispatch3

import pigeon.Callback
import plugin.ErrorReporter
import abt.ActiveExperiment
import results.ProtoResult
import imagecompress.MessageChannelCall
import analytics.ExperimentPayload
import analytics.PayloadException
import debug.DebugFlags
import firestoreclient.ClientTask
import logging.ImageCompressLog
import components.PendingValues
import components.ProvidingSlot
import inappmessaging.ExperimentManager
import formats.EncoderRegistry
import threads.ThreadConfig
import encoders.ImageEncoder
import logging.AppLog
import events.ListenerEvent
import events.ListenerKey
import provider.Provider
import callbacks.SerializableCallback
import app.billing.pigeon.AppCheckToken
import app.billing.pigeon.TokenRepository
import app.billing.pigeon.TokenStore

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.StrictMode
import android.util.Log

import androidx.core.content.res.ResourcesCompat
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.DispatchQueue
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink

import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener
import com.five_corp.ad.internal.view.G_2
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.unity3d.services.store.core.api.Store
import com.vungle.ads.internal.persistence.FilePreferences

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.Serializable
import java.text.MessageFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.concurrent.CountDownLatch

import jp.co.cyberagent.android.sdk.sharaku.pfxmaxadapter.PFXMediationAdapter
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.PFXAdvertisingIdClient

import org.json.JSONException
import org.json.JSONObject

/**
 * 複数のライブラリの既知の Runnable/Task 系クラスが実際に実行するタスクを統合した class。
 *
 * @property kind このインスタンスが表す task 実装クラスを規定する定数。
 * @property target 実行の実体となるオブジェクト。
 * @property argument 実行に必要な動的な引数。
 *
 */
class TaskRunner(
  @JvmField val kind: Int,
  @JvmField val target: Any?,
  @JvmField val argument: Any?
) : Runnable {

  /**
   * Hands the provider over once: the slot must still hold EMPTY_PROVIDER, otherwise it throws.
   * Under the slot's lock the waiting handler is taken and cleared and the provider is stored, so
   * another thread sees either the old handler or the new provider. The handler is notified after
   * the lock is released, and a null handler makes the !! throw NullPointerException after the
   * provider is already stored.
   */
  private fun provide() {
    val slot = target as ProvidingSlot
    val provider = argument as Provider?
    if (slot.provider !== ProvidingSlot.EMPTY_PROVIDER) {
      throw IllegalStateException("provide() can be called only once.")
    }
    val handler = synchronized(slot) {
      val current = slot.handler
      slot.handler = null
      slot.provider = provider
      current
    }
    handler!!.onAvailable(provider)
  }

  /**
   * While resolvedValues is null, the provider is queued. Once values are resolved, its value is
   * fetched at once, still under the lock.
   */
  private fun addProvider() {
    val pending = target as PendingValues
    val provider = argument as Provider
    synchronized(pending) {
      if (pending.resolvedValues == null) {
        pending.pendingProviders.add(provider)
      } else {
        // provider.get() runs while the lock on pending is held, so its work delays every other
        // addProvider call on the same object.
        pending.resolvedValues.add(provider.get())
      }
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun run() {

    // Kinds 0 to 28 are matched explicitly, and every other value, negatives included, falls to
    // the else branch.
    when (kind) {

      0 -> {
        val registry = target as FirestoreRegistry
        val completion = argument as TaskCompletionSource<Any?>
        // Waits on each registered instance in turn and drops it from the shared map, then resets
        // the registry and completes with null. The first failure stops the loop, leaves the
        // remaining entries in the map, skips reset() and goes to setException.
        try {
          val instances = FirestoreRegistry.instances
          synchronized(instances) {
            // Iterate over a copy, entries are removed while terminating.
            for (firestore in ArrayList(instances.keys)) {
              // Tasks.await blocks the current thread and rejects calls made on the main thread,
              // so this kind must run on a worker thread.
              Tasks.await(firestore.j())
              // Entering the monitor already held since the outer block is allowed because JVM
              // monitors are reentrant.
              synchronized(instances) {
                if (instances[firestore] != null) {
                  instances.remove(firestore)
                }
              }
            }
          }
          registry.reset()
          completion.setResult(null)
        } catch (e: Exception) {
          completion.setException(e)
        }
      }

      1 -> {
        val app = target as FirestorePigeonFirebaseApp
        val callback = argument as Callback
        try {
          val clientProvider = FirestoreRegistry.firestore(app).k
          // Configuration, the not-terminated check and the enqueue of a ClientTask tagged 1 all
          // happen under the provider's lock, while the wait on the returned task happens only
          // after the lock is released.
          val task = synchronized(clientProvider) {
            clientProvider.ensureConfigured()
            val client = clientProvider.client
            client.checkNotTerminated()
            client.queue.enqueue(ClientTask(client, 1))
          }
          Tasks.await(task)
          callback.success(null)
        } catch (e: Exception) {
          // Any failure, including one raised by the awaited task, goes to ErrorReporter with the
          // callback rather than escaping run().
          ErrorReporter.report(callback, e)
        }
      }

      2 -> {
        val app = target as FirestorePigeonFirebaseApp
        val callback = argument as Callback
        try {
          Tasks.await(FirestoreRegistry.firestore(app).l())
          callback.success(null)
        } catch (e: Exception) {
          ErrorReporter.report(callback, e)
        }
      }

      3 -> {
        val app = target as FirestorePigeonFirebaseApp
        val callback = argument as Callback
        // Same teardown as kind 0 for a single app: wait, then remove only this instance from the
        // shared map, without resetting the registry.
        try {
          val firestore = FirestoreRegistry.firestore(app)
          Tasks.await(firestore.j())
          val instances = FirestoreRegistry.instances
          synchronized(instances) {
            if (instances[firestore] != null) {
              instances.remove(firestore)
            }
          }
          callback.success(null)
        } catch (e: Exception) {
          ErrorReporter.report(callback, e)
        }
      }

      4 -> {
        val errMsg = target as String
        Log.e(PFXMediationAdapter.TAG, "initialize failed to get adID error: " + errMsg)
        val error = MaxAdapterError.NO_FILL
        val listener = argument as MaxAdViewAdapterListener?
        listener?.onAdViewAdLoadFailed(error)
      }

      5 -> {
        val context = target as Context
        val listener = argument as PFXAdvertisingIdClient.PFXAdIdListener
        // Fetches the advertising ID on the calling thread and reports exactly one outcome:
        // onFailure with its own code for each caught exception type or for a missing ID,
        // otherwise onSuccess.
        val advertisingIdInfo = try {
          AdvertisingIdClient.getAdvertisingIdInfo(context)
        } catch (e: IllegalStateException) {
          // MessageFormat fills {0} to {3} in order. With an IllegalStateException this gives
          // "PFXAE0001:java.lang.IllegalStateException[PFXAdvertisingIdClient#loadAdvertisingInfo,]",
          // the empty last argument leaving a comma before the bracket.
          val message = MessageFormat.format("PFXAE0001:{0}[{1}#{2},{3}]", e.javaClass.name,
            "PFXAdvertisingIdClient", "loadAdvertisingInfo", "")
          listener.onFailure(message)
          return
        } catch (e: GooglePlayServicesNotAvailableException) {
          // Uses the class literal's name instead of e.javaClass, so a subclass still reports this
          // exception's name.
          val message = MessageFormat.format("PFXAE0002:{0}[{1}#{2},{3}]",
            GooglePlayServicesNotAvailableException::class.java.name, "PFXAdvertisingIdClient",
            "loadAdvertisingInfo", "")
          listener.onFailure(message)
          return
        } catch (e: GooglePlayServicesRepairableException) {
          val message = MessageFormat.format("PFXAE0003:{0}[{1}#{2},{3}]", e.javaClass.name,
            "PFXAdvertisingIdClient", "loadAdvertisingInfo", "")
          listener.onFailure(message)
          return
        } catch (e: IOException) {
          val message = MessageFormat.format("PFXAE0004:{0}[{1}#{2},{3}]", e.javaClass.name,
            "PFXAdvertisingIdClient", "loadAdvertisingInfo", "")
          listener.onFailure(message)
          return
        }
        // Both the info object and its id must be non-null; the limit-tracking flag is passed
        // through unchanged.
        if (advertisingIdInfo != null && advertisingIdInfo.id != null) {
          val id = advertisingIdInfo.id!!
          val limitAdTrackingEnabled = advertisingIdInfo.isLimitAdTrackingEnabled
          listener.onSuccess(PFXAdvertisingIdClient.Info(id, limitAdTrackingEnabled))
        } else {
          val message = MessageFormat.format("PFXAE0005:{0}[{1}#{2},{3}]", "No Exception",
            "PFXAdvertisingIdClient", "loadAdvertisingInfo",
            "AdvertisingIdClient.Info or .id is Null")
          listener.onFailure(message)
        }
      }

      // Kinds 6 to 9, 14 and 15 only forward target and argument to the named method, and the
      // nullable casts let a null argument through.
      6  -> (target as com.five_corp.ad.internal.ad.j_2).a(argument as G_2?)
      7  -> com.five_corp.ad.internal.adselector.a_2.a(target as com.five_corp.ad.internal.adselector.b_2?,
        argument as com.five_corp.ad.internal.context.i_2?)
      8  -> (target as com.five_corp.ad.internal.context.s_2).b(argument as com.five_corp.ad.internal.cache.r_2?)
      9  -> (target as com.five_corp.ad.internal.context.s_2).b(
        argument as com.five_corp.ad.internal.tracking_data.d_2?)

      10 -> FlutterFirebaseMessagingBackgroundService.i.e0(
        target as Intent?, argument as CountDownLatch?)

      11 -> {
        val store = target as TokenStore
        val tag = TokenRepository.logger.tag
        // Restores a stored token from SharedPreferences into store.cachedToken. The source is
        // completed with null whether or not a token was found.
        val prefs = store.storage.prefs
        val tokenType = prefs.get()
          .getString("com.google.firebase.appcheck.TOKEN_TYPE", null)
        val storedToken = prefs.get()
          .getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null)
        var token: AppCheckToken? = null
        // Both keys must be present; if either is missing nothing is parsed and the cache keeps
        // its earlier value.
        if (tokenType != null && storedToken != null) {
          try {
            // The stored type name becomes an index: DEFAULT_APP_CHECK_TOKEN gives 1 and
            // UNKNOWN_APP_CHECK_TOKEN keeps 2. Any other text throws IllegalArgumentException,
            // which the catch below handles.
            var typeIndex = 2
            if (tokenType == "DEFAULT_APP_CHECK_TOKEN") {
              typeIndex = 1
            } else if (tokenType != "UNKNOWN_APP_CHECK_TOKEN") {
              throw IllegalArgumentException(
                "No enum constant com.google.firebase.appcheck.internal.StorageHelper.TokenType.".plus(tokenType))
            }
            when (com.bumptech.glide.d_2.d(typeIndex)) {
              0 -> token = AppCheckToken.fromJson(storedToken)
              1 -> token = AppCheckToken.fromString(storedToken)
              else -> Log.e(tag, "Reached unreachable section in #retrieveAppCheckToken()", null)
            }
          } catch (e: IllegalArgumentException) {
            Log.e(tag,
              "Failed to parse TokenType of stored token  with type [" + tokenType + "] with exception: "
                + e.message, null)
            // Removing both keys after a bad type stops the same entry from failing again on the
            // next restore.
            prefs.get().edit()
              .remove("com.google.firebase.appcheck.APP_CHECK_TOKEN")
              .remove("com.google.firebase.appcheck.TOKEN_TYPE").apply()
          }
        }
        // A failed parse leaves token null, so an earlier cached token is kept rather than
        // cleared.
        if (token != null) {
          store.cachedToken = token
        }
        (argument as TaskCompletionSource<Any?>).setResult(null)
      }

      12 -> {
        // Writes a token under the same two keys that kind 11 reads. The DEFAULT_APP_CHECK_TOKEN
        // form stores JSON with token, receivedAt and expiresIn, and the UNKNOWN_APP_CHECK_TOKEN
        // form stores the raw token string.
        val storage = (target as TokenStore).storage
        val appCheckToken = argument as AppCheckToken
        val isDefault = appCheckToken is AppCheckToken
        val prefs = storage.prefs
        if (isDefault) {
          val editor = prefs.get().edit()
          var serialized: String? = null
          try {
            val json = JSONObject()
            json.put("token", appCheckToken.token)
            json.put("receivedAt", appCheckToken.receivedAt)
            json.put("expiresIn", appCheckToken.expiresIn)
            serialized = json.toString()
          } catch (e: JSONException) {
            Log.e("R2.b", "Could not serialize token: " + e.message)
          }
          // If serialization failed, serialized is still null, and putString with null removes the
          // key. Kind 11 then finds the token key missing and restores nothing.
          editor.putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", serialized)
            .putString("com.google.firebase.appcheck.TOKEN_TYPE", "DEFAULT_APP_CHECK_TOKEN")
            .apply()
        } else {
          prefs.get().edit()
            .putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", appCheckToken.token)
            .putString("com.google.firebase.appcheck.TOKEN_TYPE", "UNKNOWN_APP_CHECK_TOKEN")
            .apply()
        }
      }

      13 -> {
        val completion = argument as TaskCompletionSource<Any?>
        try {
          // Any exception from building the ProtoResult or from setResult is passed to
          // setException instead of escaping run().
          completion.setResult(ProtoResult())
        } catch (e: Exception) {
          completion.setException(e)
        }
      }

      14 -> (target as com.five_corp.ad.internal.movie.exoplayer.a_2).a(argument as com.five_corp.ad.internal.m_2?)
      15 -> (target as com.five_corp.ad.internal.movie.exoplayer.n_2)
        .b(argument as com.five_corp.ad.internal.movie.exoplayer.m_2?)

      16 -> {
        val context = argument as Context?
        val task = target as MessageChannelCall
        // The argument order is fixed: bytes, width, height, maxWidth, rotation, needsRotation,
        // format, onlyScaleDown, quality. A shorter list or a wrong type throws before any reply
        // is sent.
        val args = task.call.arguments as List<*>
        var rotationDegrees = 0
        val inputBytes = args[0] as ByteArray
        val width = args[1] as Int
        val height = args[2] as Int
        val maxWidth = args[3] as Int
        val rotation = args[4] as Int
        val needsRotation = args[5] as Boolean
        val format = args[6] as Int
        val onlyScaleDown = args[7] as Boolean
        val quality = args[8] as Int

        try {
          // rotationDegrees is read from exif.l() only when needsRotation is set, and any
          // exception leaves it at 0.
          if (needsRotation) {
            val exif = ExifInterface(ByteArrayInputStream(inputBytes))
            rotationDegrees = exif.l()
          }
        } catch (e: Exception) {
          // ignore
        }

        // Only 90 and 270 swap dimensions: 800 by 600 with 90 gives destWidth 600 and destHeight
        // 800, while 180 keeps 800 by 600.
        val rotated = rotationDegrees == 90 || rotationDegrees == 270
        val destWidth = if (!rotated) width else height
        val destHeight = if (!rotated) height else width

        val encoder = EncoderRegistry.encoders.get(format) as ImageEncoder?

        if (encoder == null) {
          ImageCompressLog.log("No support format.")
          // An unsupported format still gets a null reply, so the caller is not left waiting.
          task.reply(null)
        } else {
          val outputStream = ByteArrayOutputStream()
          try {
            // The requested rotation and rotationDegrees are added without wrapping at 360: 270
            // plus 180 passes 450.
            encoder.encode(context, inputBytes, outputStream, destWidth, destHeight, maxWidth,
              rotation + rotationDegrees, onlyScaleDown, quality)
            task.reply(outputStream.toByteArray())
          } catch (e: Exception) {
            if (DebugFlags.enabled) {
              e.printStackTrace()
            }
            task.reply(null)
          } finally {
            // Closing in finally runs after the reply on both paths. toByteArray has already
            // copied the bytes by then.
            outputStream.close()
          }
        }
      }

      // The ?. call skips completion when target is null.
      17 -> (target as SerializableCallback?)?.complete(argument as Serializable?)
      18 -> Store.a(target as Int?, argument as String?)
      19 -> provide()
      20 -> addProvider()
      // Only the entry's key is used, and it must be a ListenerKey; the entry's value is ignored.
      21 -> ((target as Map.Entry<*, *>)
        .key as ListenerKey).dispatch(argument as ListenerEvent?)

      22 -> {
        val experiment = argument as ActiveExperiment
        val manager = target as ExperimentManager
        // Turns the experiment into an ExperimentPayload and validates it. The payload, without
        // triggerEvent, is set as the single property bundle; a PayloadException is only logged.
        try {
          AppLog.info("Updating active experiment: " + experiment.toString())
          val analytics = manager.abtAnalytics
          val experimentID = experiment.experimentId()
          val variantID = experiment.variantId()
          val triggerEvent = experiment.triggerEvent()
          val timestamp = Date(experiment.startTimeMillis())
          val triggerTimeout = experiment.triggerTimeoutMillis()
          val timeToLive = experiment.timeToLiveMillis()
          val payload = ExperimentPayload(experimentID, variantID, triggerEvent, timestamp, triggerTimeout, timeToLive)

          // reset() runs before validation, so a PayloadException from validate leaves the
          // analytics reset with no properties set.
          analytics.reset()

          ExperimentPayload.validate(payload.toMap())

          val propertyData = ArrayList<Any?>()
          val propertyMap = payload.toMap()
          // triggerEvent is left out only of the map given to toBundle; validation ran on the
          // result of an earlier toMap() call.
          propertyMap.remove("triggerEvent")
          propertyData.add(ExperimentPayload.toBundle(propertyMap))

          analytics.setProperties(propertyData)

        } catch (e: PayloadException) {
          Log.e("FIAM.Headless",
            "Unable to set experiment as active with ABT, missing analytics?\n" + e.message)
        }
      }

      23 -> FilePreferences.a(target as FilePreferences?, argument as HashMap<String, Any>?)
      24 -> (target as ResourcesCompat.FontCallback).c(argument as Typeface?)
      25 -> {
        target as DispatchQueue
        argument as Runnable
        // Always fails with a NullPointerException.
        throw NullPointerException()
      }

      26 -> {
        val networkType = (target as NetworkTypeObserver).c()
        (argument as androidx.media3.exoplayer.upstream.b_2).a(networkType)
      }

      27 -> {
        val dispatcher = target as AudioRendererEventListener.EventDispatcher
        dispatcher.b.d(argument as String?)
      }

      28 -> (target as AudioSink.Listener).a(argument as AudioSink.AudioTrackConfig?)

      else -> {
        // Any unmatched kind treats target as a ThreadConfig and argument as the Runnable to wrap.
        // The Runnable runs on the calling thread.
        val config = target as ThreadConfig
        // setThreadPriority without a thread id changes the calling thread, and this code does not
        // set it back after the Runnable finishes.
        android.os.Process.setThreadPriority(config.priority)
        val threadPolicy = config.threadPolicy
        // A null policy leaves the thread's current StrictMode policy in place.
        if (threadPolicy != null) {
          StrictMode.setThreadPolicy(threadPolicy)
        }
        (argument as Runnable).run()
      }
    }
  }
}
