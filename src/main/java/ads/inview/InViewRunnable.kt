/*
 * Delivers one in-view or out-of-view transition, fixed at construction, when the runnable is run.
 * The constructor used decides which branch run() takes. For a plain InViewEventEmitter, run()
 * asks the emitter's state machine for a transition and passes it an InViewEmitCallback carrying
 * the same flags and rects. For a PFXResponsiveAdView, it pushes the rects to the ad's web view
 * through PFXJSBridge and then notifies the view's emitter directly.
 */
package ads.inview

import android.graphics.Rect
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk.InViewEmitCallback
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk.InViewEventEmitter
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk.InViewStateChange
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk.PFXJSBridge
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk.PFXNativeAdWebView
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk.PFXResponsiveAdView

/**
 * Reports an in-view or out-of-view transition to an InViewEventEmitter or a PFXResponsiveAdView.
 */
public class InViewRunnable : Runnable {
    /**
     * Held as Any because it is either an InViewEventEmitter or a PFXResponsiveAdView, and run()
     * casts it back according to mIsResponsive.
     */
    private val mTarget: Any
    private val mRect: Rect
    private val mAppVisibleRect: Rect
    private val mInView: Boolean
    /**
     * No caller passes this flag in; it is set only by the constructor chosen, so it always
     * matches the runtime type stored in mTarget.
     */
    private val mIsResponsive: Boolean
    private val mIsVisibleInView: Boolean

    public constructor(inView: Boolean, target: InViewEventEmitter, visibleInView: Boolean, rect: Rect, appVisibleRect: Rect) {
        mTarget = target
        mInView = inView
        mIsResponsive = false
        mRect = rect
        mAppVisibleRect = appVisibleRect
        mIsVisibleInView = visibleInView
    }

    public constructor(target: PFXResponsiveAdView, inView: Boolean, visibleInView: Boolean, rect: Rect, appVisibleRect: Rect) {
        mTarget = target
        mInView = inView
        mIsResponsive = true
        mRect = rect
        mAppVisibleRect = appVisibleRect
        mIsVisibleInView = visibleInView
    }

    override fun run() {
        if (!mIsResponsive) {
            val emitter: InViewEventEmitter = mTarget as InViewEventEmitter
            // Only mInView picks the event state here, while mIsVisibleInView travels on to the
            // callback.
            val eventType: InViewStateChange.InViewEventState = when (mInView) {
                true -> InViewStateChange.InViewEventState.IN_VIEW_TO_EMIT
                false -> InViewStateChange.InViewEventState.OUT_VIEW_TO_EMIT
            }
            val callback =
                InViewEmitCallback(mInView, emitter, mIsVisibleInView, mRect, mAppVisibleRect)

            // The lock is on the emitter class object, not on this emitter, so the timer check and
            // the transition form one step for all code locking the same class.
            synchronized(InViewEventEmitter::class.java) {
                // When timer is null the event is dropped and the callback never runs.
                if (emitter.timer != null) {
                    emitter.stateMachine.transitionToIfNeeded(
                        eventType,
                        null,
                        callback, null,
                        emitter.emitEnabled
                    )
                }
            }
        } else {

            val target: PFXResponsiveAdView = mTarget as PFXResponsiveAdView

            // If mAdWebView is null, neither the rect update nor any listener call happens.
            target.mAdWebView?.let { webView: PFXNativeAdWebView ->
                PFXJSBridge.updateInViewRect(mInView, mRect, mAppVisibleRect, webView)
                // The listener call follows mIsVisibleInView rather than mInView, so a rect update
                // made with inView true can still be followed by onSuccessOutView.
                if (mIsVisibleInView) {
                    target.inViewEventEmitter?.onSuccessInView(true)
                } else {
                    target.inViewEventEmitter?.onSuccessOutView(true)
                }
            }
        }
    }

}
