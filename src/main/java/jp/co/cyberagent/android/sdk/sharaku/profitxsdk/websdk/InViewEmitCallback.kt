/*
 * Captures one visibility measurement and, when the state machine calls it, passes that
 * measurement to the emitter's in-view or out-view listener. The branch and the rectangles are
 * fixed at construction, so the listener receives the state as it was when the callback was built.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk

import android.graphics.Rect

/** Runs the emitter's in-view or out-view listener once its state machine has moved to *_TO_EMIT. */
class InViewEmitCallback(
    private val isInView: Boolean,
    private val emitter: InViewEventEmitter,
    private val isVisibleInView: Boolean,
    private val rect: Rect,
    private val appVisibleRect: Rect
) : InViewStateMachine.Callback {
    override fun callback() {
        if (isInView) emitter.inViewListener.callback(isVisibleInView, rect, appVisibleRect)
        else emitter.outViewListener.callback(isVisibleInView, rect, appVisibleRect)
    }
}
