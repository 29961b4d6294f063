/*
 * Routes many unrelated callback interfaces through one class that pairs a target object,
 * listener, with an integer kind. Each callback casts listener to the type it needs, and callbacks
 * shared by several uses branch on kind. Play Billing results are turned into response objects by
 * BillingMapper and passed to a Responder. Pigeon message handlers and replies for the Flutter
 * webview and in-app purchase bridges pack outcomes or errors into lists, while trigger snapshots
 * and token continuations update registries, device flags, caches and refresh timing. The kind and
 * the listener type must agree, or the callback fails with ClassCastException when it runs.
 */
package app.billing.pigeon

import actions.TaggedAction

import billingbridge.BillingConfigResult
import billingbridge.BillingMapper
import billingbridge.PigeonError
import billingbridge.PurchaseHistoryRecordData
import billingbridge.PurchaseHistoryResponse
import billingbridge.QueryPurchasesResponse
import billingbridge.Responder
import billingbridge.TokenResponse
import billingbridge.VoidResult

import events.EventSnapshot

import triggers.TestDeviceState
import triggers.TriggerRegistry
import triggers.ValueRef

import android.net.http.SslError
import android.text.TextUtils
import android.util.Log
import android.webkit.WebStorage

import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.Track
import androidx.window.area.WindowAreaControllerImpl
import androidx.window.extensions.core.util.function.Consumer

import webview.Channel
import webview.NamedChannel
import webview.NamedCallback
import webview.ReleaseCallback
import webview.SslErrorType
import webview.FlutterError
import webview.WeakRefState

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetails
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingConfig
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar
import com.five_corp.ad.internal.view.f

import io.flutter.plugin.common.BasicMessageChannel
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.TimeUnit

import logging.AppLog

import scope.StatusScope

import bundles.TriggerBundle

import content.ContentListener



import notifications.Notifier

import values.ValueHolder
import values.ValueListener

import relay.Relay

import pigeon.Messages

import components.Payload


import runnables.TaggedRunnable

/**
 * Shared callback object; [kind] selects which behaviour the callbacks have and
 * [listener] is the object they work on.
 */
class PigeonCallbackHandler(@JvmField val listener: Any?, @JvmField val kind: Int) :
	SuccessContinuation<Any?, Any?>,
	OnFailureListener,
	f,
	ContentListener,
	BasicMessageChannel.Reply,
	PurchasesResponseListener,
	AlternativeBillingOnlyReportingDetailsListener,
	PurchaseHistoryResponseListener,
	ConsumeResponseListener,
	AcknowledgePurchaseResponseListener,
	AlternativeBillingOnlyAvailabilityListener,
	AlternativeBillingOnlyInformationDialogListener,
	BillingConfigResponseListener,
	Notifier,
	ValueListener,
	ListenerSet.Event<AnalyticsListener>,
	BinarySearchSeeker.SeekTimestampConverter,
	Relay,
	Consumer<Any?>,
	BasicMessageChannel.MessageHandler {

	/**
	 * Keeps the event list as listener under kind 21; the event time is not stored.
	 */
	constructor(time: AnalyticsListener.EventTime, events: List<*>) : this(events, 21)

	/**
	 * Kind 24 pairs with the controller, which accept's fallback branch expects when it forwards
	 * an Int status to WindowAreaControllerImpl.a.
	 */
	constructor(controller: WindowAreaControllerImpl, scope: StatusScope) : this(controller, 24)

	override fun a(x: Float, y: Float) {
		(listener as com.five_corp.ad.internal.layouter.e_2).b(x, y)
	}

	/**
	 * Kinds 18 and 19 take an EventSnapshot, and any other kind treats value as an Int status for
	 * a WindowAreaControllerImpl listener.
	 */
	override fun accept(value: Any?) {
		when (kind) {
			18 -> {
				val snapshot = value as EventSnapshot
				val registry = listener as TriggerRegistry
				// A set removes duplicates, so two triggers on the same event name count once
				// toward the limit of 50, and empty names are skipped.
				val eventNames = HashSet<String>()
				for (item in snapshot.items) {
					for (trigger in (item as TriggerBundle).triggers) {
						if (!TextUtils.isEmpty(trigger.event.name)) {
							eventNames.add(trigger.event.name)
						}
					}
				}
				// Only logs: the set given to updateTriggers below is not trimmed here, so 60
				// distinct names are all passed on.
				if (eventNames.size > 50) {
					AppLog.warning("Too many contextual triggers defined - limiting to 50")
				}
				AppLog.info("Updating contextual triggers for the following analytics events: $eventNames")
				registry.triggerSink.updateTriggers(eventNames)
				return
			}

			19 -> {
				val snapshot = value as EventSnapshot
				val state = listener as TestDeviceState
				// Once the device is marked as a test device, this branch does nothing, so
				// fetchCount stops changing.
				if (!state.testDevice) {
					val freshInstall = state.freshInstall
					val store = state.store
					// Short-circuit evaluation means fetchCount only increments while freshInstall
					// holds; from 4 the pre-increment gives 5, and the flag clears both in memory
					// and in the store.
					if (freshInstall && ++state.fetchCount >= 5) {
						state.freshInstall = false
						store.putBoolean("fresh_install", false)
					}
					// The first bundle with isTestItem marks and persists the device as a test
					// device and returns, so later items are not examined.
					for (item in snapshot.items) {
						if ((item as TriggerBundle).isTestItem) {
							state.testDevice = true
							store.putBoolean("test_device", true)
							AppLog.warning("Setting this device as a test device")
							return
						}
					}
				}
				return
			}

			else -> {
				val status = value as Int
				WindowAreaControllerImpl.a(listener as WindowAreaControllerImpl, status)
				return
			}
		}
	}

	/**
	 * A pure cast that passes the value through as a nullable Track and throws ClassCastException
	 * for any other type.
	 */
	override fun apply(value: Any?): Any? {
		return value as Track?
	}

	override fun timeUsToTargetTime(timeUs: Long): Long {
		val metadata = listener as FlacStreamMetadata
		// Scales timeUs by metadata.e per million, so 2,000,000 us with e = 44100 gives 88200. The
		// result is passed to Util.l with bounds 0 and metadata.j - 1.
		return Util.l(timeUs * metadata.e / 1000000L, 0L, metadata.j - 1L)
	}

	/**
	 * Kinds 4 to 6 report a Pigeon call's outcome to a VoidResult, and any other kind handles the
	 * reply to a removeStrongReference call for a WeakRefState.
	 */
	override fun reply(message: Any?) {
		when (kind) {
			4 -> {
				val result = listener as VoidResult
				// A list with more than one element is read as [code, message, details] and
				// reported as a PigeonError; a list of zero or one elements calls nothing on
				// result.
				if (message is List<*>) {
					if (message.size > 1) {
						val code = message[0] as String?
						val errorMessage = message[1] as String?
						val details = message[2]
						result.onError(PigeonError(details, code, errorMessage))
					}
				} else {
					// A reply that is not a list counts as a failed channel, and the error is
					// built by Messages.channelError from the Dart callback's channel name.
					result.onError(Messages.channelError("dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.onBillingServiceDisconnected"))
				}
				return
			}

			5 -> {
				val result = listener as VoidResult
				if (message is List<*>) {
					if (message.size > 1) {
						val code = message[0] as String?
						val errorMessage = message[1] as String?
						val details = message[2]
						result.onError(PigeonError(details, code, errorMessage))
					}
				} else {
					// Same shape as kind 4, differing only in the channel name, and kind 6 follows
					// the same pattern.
					result.onError(Messages.channelError("dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.onPurchasesUpdated"))
				}
				return
			}

			6 -> {
				val result = listener as VoidResult
				if (message is List<*>) {
					if (message.size > 1) {
						val code = message[0] as String?
						val errorMessage = message[1] as String?
						val details = message[2]
						result.onError(PigeonError(details, code, errorMessage))
					}
				} else {
					result.onError(Messages.channelError("dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.userSelectedalternativeBilling"))
				}
				return
			}

			else -> {
				// The identifier only feeds the log message, which is written under the
				// PigeonProxyApiRegistrar tag for both reply shapes.
				val identifier = (listener as WeakRefState).identifier
				if (message is List<*>) {
					if (message.size > 1) {
						val code = message[0] as String
						val errorMessage = message[1] as String
						val details = message[2] as String?
						Result.failure<Unit>(FlutterError(code, errorMessage, details))
						Log.e(
							"PigeonProxyApiRegistrar",
							"Failed to remove Dart strong reference with identifier: $identifier"
						)
					}
				} else {
					Result.failure<Unit>(
						FlutterError(
							"channel-error",
							"Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference'.",
							""
						)
					)
					Log.e(
						"PigeonProxyApiRegistrar",
						"Failed to remove Dart strong reference with identifier: $identifier"
					)
				}
				return
			}
		}
	}

	/**
	 * Kind 3 builds its result through FirebaseInAppMessagingDisplayRegistrar.a with the
	 * container; every other kind returns listener itself and ignores the container.
	 */
	override fun transform(container: Payload?): Any? {
		return when (kind) {
			3 -> FirebaseInAppMessagingDisplayRegistrar.a(listener as FirebaseInAppMessagingDisplayRegistrar, container)
			else -> listener
		}
	}

	override fun invoke(analyticsListener: AnalyticsListener) {
		// The event has nothing to report to the listener.
	}

	/**
	 * Every kind answers through callback: a one-element list on success, or a three-element error
	 * list built in the catch block.
	 */
	override fun onMessage(message: Any?, callback: BasicMessageChannel.Reply) {
		when (kind) {
			26 -> {
				val channel = listener as Channel
				// The first argument is the identifier chosen on the Dart side, and a new
				// ReleaseCallback wrapping the channel is registered under it.
				val identifierArg = (message as List<Any?>)[0] as Long
				// Any throw during registration is sent back as an error
				// reply rather than escaping the handler.
				val result: List<*> = try {
					channel.registrar.instanceManager.add(identifierArg, ReleaseCallback(channel))
					arrayListOf<Any?>(null)
				} catch (exception: Throwable) {
					if (exception is FlutterError) {
						// A FlutterError keeps its own code, message and details. Other throwables
						// use the class name, toString, and the cause plus stack trace, so a
						// failed IllegalStateException replies with "IllegalStateException" first.
						arrayListOf<Any?>(exception.code, exception.errorMessage, exception.details)
					} else {
						arrayListOf<Any?>(
							exception.javaClass.simpleName,
							exception.toString(),
							"Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(
								exception
							)
						)
					}
				}
				callback.reply(result)
				return
			}

			27 -> {
				val channel = listener as NamedChannel
				val args = message as List<Any?>
				val identifierArg = args[0] as Long
				// The second argument is the name given to NamedCallback along with the channel.
				val name = args[1] as String
				val result: List<*> = try {
					channel.registrar.instanceManager.add(identifierArg, NamedCallback(name, channel))
					arrayListOf<Any?>(null)
				} catch (exception: Throwable) {
					if (exception is FlutterError) {
						arrayListOf<Any?>(exception.code, exception.errorMessage, exception.details)
					} else {
						arrayListOf<Any?>(
							exception.javaClass.simpleName,
							exception.toString(),
							"Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(
								exception
							)
						)
					}
				}
				callback.reply(result)
				return
			}

			28 -> {
				// Only checks the listener type; the rest of the branch works on the arguments
				// alone.
				listener as Channel
				val args = message as List<Any?>
				// Starting at SSL_NOTYETVALID lets ordinal 4 skip an assignment.
				var nativeError = SslError.SSL_NOTYETVALID
				val sslError = args[0] as SslError
				val errorType = args[1] as SslErrorType
				val result: List<*> = try {
					// Maps the Dart-side error type to the SslError constant.
					when (errorType.ordinal) {
						0 -> nativeError = SslError.SSL_DATE_INVALID
						1 -> nativeError = SslError.SSL_EXPIRED
						2 -> nativeError = SslError.SSL_IDMISMATCH
						3 -> nativeError = SslError.SSL_INVALID
						// Ordinal 4 keeps nativeError at SSL_NOTYETVALID.
						4 -> {}
						5 -> nativeError = SslError.SSL_UNTRUSTED
						// Ordinal 6 has no native counterpart; the catch below turns this throw
						// into an IllegalArgumentException error list.
						6 -> throw IllegalArgumentException("$errorType doesn't represent a native value.")
						else -> nativeError = -1
					}
					// The reply is the single Boolean from hasError, e.g. [true] when the
					// certificate's error set contains the mapped code.
					arrayListOf<Any?>(sslError.hasError(nativeError))
				} catch (exception: Throwable) {
					if (exception is FlutterError) {
						arrayListOf<Any?>(exception.code, exception.errorMessage, exception.details)
					} else {
						arrayListOf<Any?>(
							exception.javaClass.simpleName,
							exception.toString(),
							"Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(
								exception
							)
						)
					}
				}
				callback.reply(result)
				return
			}

			else -> {
				val channel = listener as Channel
				val identifierArg = (message as List<Any?>)[0] as Long
				val result: List<*> = try {
					// Registers the process-wide WebStorage singleton under the identifier, so
					// every call of this kind shares one instance.
					channel.registrar.instanceManager.add(identifierArg, WebStorage.getInstance())
					arrayListOf<Any?>(null)
				} catch (exception: Throwable) {
					if (exception is FlutterError) {
						arrayListOf<Any?>(exception.code, exception.errorMessage, exception.details)
					} else {
						arrayListOf<Any?>(
							exception.javaClass.simpleName,
							exception.toString(),
							"Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(
								exception
							)
						)
					}
				}
				callback.reply(result)
				return
			}
		}
	}

	/**
	 * This and the next two listeners pass the mapped BillingResult to the Responder and attach no
	 * further data.
	 */
	override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
		val resultData = BillingMapper.fromBillingResult(billingResult)
		(listener as Responder).success(resultData)
	}

	override fun onAlternativeBillingOnlyAvailabilityResponse(billingResult: BillingResult) {
		val resultData = BillingMapper.fromBillingResult(billingResult)
		(listener as Responder).success(resultData)
	}

	override fun onAlternativeBillingOnlyInformationDialogResponse(billingResult: BillingResult) {
		val resultData = BillingMapper.fromBillingResult(billingResult)
		(listener as Responder).success(resultData)
	}

	override fun onAlternativeBillingOnlyTokenResponse(
		billingResult: BillingResult,
		reportingDetails: AlternativeBillingOnlyReportingDetails?
	) {
		val resultData = BillingMapper.fromBillingResult(billingResult)
		// A null reportingDetails becomes an empty token, so the throw below is reached only when
		// details exist but carry a null token.
		val token: String? = if (reportingDetails == null) {
			""
		} else {
			reportingDetails.externalTransactionToken
		}
		val response = TokenResponse()
		response.billingResult = resultData
		if (token == null) {
			throw IllegalStateException("Nonnull field \"externalTransactionToken\" is null.")
		}
		response.externalTransactionToken = token
		(listener as Responder).success(response)
	}

	override fun onBillingConfigResponse(
		billingResult: BillingResult,
		billingConfig: BillingConfig?
	) {
		val resultData = BillingMapper.fromBillingResult(billingResult)
		// Same rule as the token response: a missing config gives an empty country code, while a
		// config with a null code throws.
		val countryCode: String? = if (billingConfig == null) {
			""
		} else {
			billingConfig.countryCode
		}
		val response = BillingConfigResult()
		response.billingResult = resultData
		if (countryCode == null) {
			throw IllegalStateException("Nonnull field \"countryCode\" is null.")
		}
		response.countryCode = countryCode
		(listener as Responder).success(response)
	}

	/**
	 * The purchase token is not forwarded; only the mapped result reaches the Responder.
	 */
	override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String?) {
		val resultData = BillingMapper.fromBillingResult(billingResult)
		(listener as Responder).success(resultData)
	}

	override fun onFailure(e: Exception) {
		val scheduler = listener as RefreshScheduler
		// The pending task is cancelled before a new one replaces it in pendingTask.
		scheduler.cancel()
		// Back off exponentially: 30 seconds first, doubling up to 960 seconds.
		scheduler.backoffSeconds = if (scheduler.backoffSeconds == -1L) {
			30L
		} else if (scheduler.backoffSeconds * 2L < 960L) {
			scheduler.backoffSeconds * 2L
		} else {
			960L
		}
		// The delayed TaggedAction with tag 15 runs after backoffSeconds, and its handle is stored
		// so the next failure can cancel it.
		scheduler.pendingTask = scheduler.executor.schedule(
			TaggedAction(scheduler, 15),
			scheduler.backoffSeconds,
			TimeUnit.SECONDS
		)
	}

	override fun onPurchaseHistoryResponse(
		billingResult: BillingResult,
		purchaseHistoryRecordList: List<PurchaseHistoryRecord?>?
	) {
		val resultData = BillingMapper.fromBillingResult(billingResult)
		val pigeonRecordList: List<PurchaseHistoryRecordData>
		// A null list gives an empty purchases list rather than an error.
		if (purchaseHistoryRecordList == null) {
			pigeonRecordList = Collections.emptyList()
		} else {
			val records = ArrayList<PurchaseHistoryRecordData>()
			for (record in purchaseHistoryRecordList) {
				// A null entry in the list throws NullPointerException here, which aborts the
				// whole response.
				val purchaseTime: Long = record!!.purchaseTime
				val purchaseToken = record.purchaseToken
				val signature = record.signature
				val productIds = record.products
				val developerPayload = record.developerPayload
				val originalJson = record.originalJson
				val quantity: Long = record.quantity.toLong()
				val pigeonRecord = PurchaseHistoryRecordData()
				pigeonRecord.quantity = quantity
				pigeonRecord.purchaseTime = purchaseTime
				pigeonRecord.developerPayload = developerPayload
				// The first null among originalJson, purchaseToken, signature and products throws,
				// so the Responder is never called. developerPayload is copied without a check.
				if (originalJson == null) {
					throw IllegalStateException("Nonnull field \"originalJson\" is null.")
				}
				pigeonRecord.originalJson = originalJson
				if (purchaseToken == null) {
					throw IllegalStateException("Nonnull field \"purchaseToken\" is null.")
				}
				pigeonRecord.purchaseToken = purchaseToken
				if (signature == null) {
					throw IllegalStateException("Nonnull field \"signature\" is null.")
				}
				pigeonRecord.signature = signature
				if (productIds == null) {
					throw IllegalStateException("Nonnull field \"products\" is null.")
				}
				pigeonRecord.products = productIds
				records.add(pigeonRecord)
			}
			pigeonRecordList = records
		}
		val response = PurchaseHistoryResponse()
		response.billingResult = resultData
		if (pigeonRecordList == null) {
			throw IllegalStateException("Nonnull field \"purchases\" is null.")
		}
		response.purchases = pigeonRecordList
		(listener as Responder).success(response)
	}

	override fun onQueryPurchasesResponse(
		billingResult: BillingResult,
		purchaseRecordList: List<Purchase?>?
	) {
		val resultData = BillingMapper.fromBillingResult(billingResult)
		// BillingMapper.fromPurchases does the per-purchase mapping, and a null result throws
		// before the Responder is called.
		val purchases = BillingMapper.fromPurchases(purchaseRecordList)
		val response = QueryPurchasesResponse()
		response.billingResult = resultData
		if (purchases == null) {
			throw IllegalStateException("Nonnull field \"purchases\" is null.")
		}
		response.purchases = purchases
		(listener as Responder).success(response)
	}

	/**
	 * Runs when the token task succeeds. It hands the token to the background executor with tag
	 * 12, caches it, plans the next refresh, notifies listeners and observers, and returns a
	 * completed task with the same token.
	 */
	override fun then(appCheckTokenBackup: Any?): Task<Any?> {
		val manager = listener as TokenManager
		val token = appCheckTokenBackup as CachedToken
		manager.backgroundExecutor.execute(TaggedRunnable(12, manager, token))
		manager.cachedToken = token
		val planner = manager.refreshPlanner
		val resolved = if (token is CachedToken) {
			token
		} else {
			CachedToken.parse(token.token)
		}
		// Refresh halfway through the validity plus five minutes, but no later than one minute before expiry.
		planner.nextRefreshMillis = resolved.receivedAtMillis + (resolved.expiresInMillis * 0.5).toLong() + 300000L
		val nextRefresh = planner.nextRefreshMillis
		val receivedAt = resolved.receivedAtMillis
		val expiresIn = resolved.expiresInMillis
		if (nextRefresh > receivedAt + expiresIn) {
			planner.nextRefreshMillis = receivedAt + expiresIn - 60000L
		}
		// The delay passed to the scheduler is relative to now, so a refresh at now + 2,100,000 ms
		// schedules 2,100,000 ms ahead.
		if (planner.shouldRefresh()) {
			val scheduler = planner.scheduler
			val refreshAt = planner.nextRefreshMillis
			scheduler.scheduleRefresh(refreshAt - System.currentTimeMillis())
		}
		for (tokenListener in manager.tokenListeners) {
			// Each listener gets its own map holding the raw token string under "token".
			val payload = HashMap<String, Any?>()
			payload["token"] = token.token
			tokenListener.sink.send(payload)
		}
		val tokenResult = TokenResult.from(token)
		for (observer in manager.observers) {
			observer.onTokenChanged(tokenResult)
		}
		// Tasks.forResult returns an already-completed task, so continuations chained after this
		// one see the token at once.
		return Tasks.forResult<Any?>(token)
	}

	/**
	 * Stores the holder's current value in the ValueRef, replacing any earlier value.
	 */
	override fun onValue(valueEvent: ValueHolder) {
		(listener as ValueRef).value = valueEvent.get()
	}
}
