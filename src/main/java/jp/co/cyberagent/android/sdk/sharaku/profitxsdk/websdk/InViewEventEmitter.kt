/*
 * Polls whether targetView is visible enough and reports entering or leaving through two
 * listeners, with every step sent to an InViewStateMachine. start requests CHECK_STARTED and, in
 * its callback, creates a Timer that runs InViewCheckTask. Each run goes to the main thread,
 * measures the visible pixels and requests IN_VIEW_CALLBACK or OUT_VIEW_CALLBACK. The in-view path
 * also needs hasWindowFocus, which only emitEventIfNeeded sets. onSuccessInView and
 * onSuccessOutView feed listener results back as states, and stop requests CHECK_STOPPED, sends an
 * out-view notice with empty rects and drops the timer.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk

import android.graphics.Rect
import android.view.View
import java.util.Timer
import java.util.TimerTask
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.PFXThreadUtil

/**
 * イベントを通知する, InViewEventEmitter.
 *
 * 可視状態をチェックして, 入場出場イベントが起きた際にそれを通知する.
 * @param targetView 監視対象.
 * @param visibilityThreshold targetViewがどの程度見えたら入場をtrueにするか.
 * @param intervalSeconds 可視状態のチェック間隔.
 * @param inViewListener 入場時に通知を受けるリスナ.
 * @param outViewListener 退場時に通知を受けるリスナ.
 * @param emitEnabled イベントを送信するか.
 */
class InViewEventEmitter(
    private val targetView: View,
    private val visibilityThreshold: Float,
    private val intervalSeconds: Float,
    internal val inViewListener: OnInView,
    internal val outViewListener: OnOutView,
    internal val emitEnabled: Boolean
) {
    /** イベントの通知先となるリスナのinterface. */
    fun interface OnInView {
        fun callback(isInView: Boolean, visibleRect: Rect, viewRect: Rect)
    }

    /** イベントの通知先となるリスナのinterface. */
    fun interface OnOutView {
        fun callback(isInView: Boolean, visibleRect: Rect, viewRect: Rect)
    }

    /** timer */
    internal var timer: Timer? = null

    /** StateMachineに通知するためのフラッグ. */
    var hasWindowFocus = false

    /**
     * Every transition in this class goes through this one machine, which starts at INITIALIZING;
     * each call passes emitEnabled as emitEnable, except the TASK_RUN request in the timer task.
     */
    internal val stateMachine = InViewStateMachine(InViewStateChange.InViewEventState.INITIALIZING)

    /** イベントを送るタイミングだったら送る. */
    fun emitEventIfNeeded() {
        // The transition is posted through runOnMainThread, so hasWindowFocus is written on the
        // same thread that the check task reads it on.
        PFXThreadUtil.getInstance().runOnMainThread {
            /* TouchEventが操作されたかを確認. */
            stateMachine.transitionToIfNeeded(
                state = InViewStateChange.InViewEventState.MOTION_EVENT,
                callback = object : InViewStateMachine.Callback {
                    override fun callback() {
                        hasWindowFocus = true
                    }
                },
                emitEnable = emitEnabled
            )
        }
    }

    /** 入場イベントの通知のcallback. */
    fun onSuccessInView(success: Boolean) {
        // Maps the listener's result to the SUCCEEDED or FAILED in-view state; onSuccessOutView
        // does the same for the out-view states.
        stateMachine.transitionToIfNeeded(
            state = if (success) {
                InViewStateChange.InViewEventState.IN_VIEW_CALLBACK_SUCCEEDED
            } else {
                InViewStateChange.InViewEventState.IN_VIEW_CALLBACK_FAILED
            },
            emitEnable = emitEnabled
        )
    }

    /** 退場イベントの通知のcallback. */
    fun onSuccessOutView(success: Boolean) {
        stateMachine.transitionToIfNeeded(
            state = if (success) {
                InViewStateChange.InViewEventState.OUT_VIEW_CALLBACK_SUCCEEDED
            } else {
                InViewStateChange.InViewEventState.OUT_VIEW_CALLBACK_FAILED
            },
            emitEnable = emitEnabled
        )
    }

    /** 監視を開始する. */
    fun start() {
        stateMachine.transitionToIfNeeded(
            state = InViewStateChange.InViewEventState.CHECK_STARTED,
            callback = object : InViewStateMachine.Callback {
                override fun callback() {
                    // The lock is the class object, so all instances share it; together with the
                    // null check, it stops a second start from creating a second timer.
                    synchronized(InViewEventEmitter::class.java) {
                        if (timer != null) return // start was already called
                        timer = Timer()
                        // The first run comes after 10 ms, then one every intervalSeconds * 1000
                        // ms, truncated to Long; for example, 0.5 s gives 500 ms, and a result of
                        // 0 makes Timer.schedule throw.
                        timer?.schedule(InViewCheckTask(), 10, (intervalSeconds * 1000).toLong())
                    }
                }
            },
            emitEnable = emitEnabled
        )
    }

    /** 監視を停止する. */
    fun stop() {
        synchronized(InViewEventEmitter::class.java) {
            stateMachine.transitionToIfNeeded(
                state = InViewStateChange.InViewEventState.CHECK_STOPPED,
                callback = object : InViewStateMachine.Callback {
                    override fun callback() {
                        /* 停止のcallbackを直に送る. */
                        val rect = Rect()
                        // The same empty Rect is passed as both the visible rect and the view
                        // rect, with isInView false.
                        outViewListener.callback(false, rect, rect)
                    }
                },
                emitEnable = emitEnabled
            )

            // Setting the timer back to null after cancel lets a later start create a new one.
            timer?.cancel()
            timer = null
        }
    }

    /**
     * InViewの判定をするタイマータスク.
     * 一定時間間隔でview要素の可視状態を確認する.
     */
    private inner class InViewCheckTask : TimerTask() {
        override fun run() {
            // TASK_RUN is requested with emitEnable true, whatever emitEnabled holds.
            PFXThreadUtil.getInstance().runOnMainThread {
                // check to see if it is displayed or not
                stateMachine.transitionToIfNeeded(
                    state = InViewStateChange.InViewEventState.TASK_RUN,
                    emitEnable = true
                )

                val visibleRect = Rect()
                val globalVisiblePixelSize: Int = ViewUtil.getVisibleRect(targetView, visibleRect)
                // For example, a 100 x 200 view with threshold 0.5 needs more than 10000 visible
                // pixels, and exactly 10000 falls to the out-view branch.
                val visibilityPixel = targetView.width * targetView.height * visibilityThreshold
                if (globalVisiblePixelSize > visibilityPixel) {
                    // Without window focus a visible view sends nothing, while the out-view branch
                    // does not check focus.
                    if (hasWindowFocus) {
                        stateMachine.transitionToIfNeeded(
                            state = InViewStateChange.InViewEventState.IN_VIEW_CALLBACK,
                            callback = object : InViewStateMachine.Callback {
                                override fun callback() {
                                    // The first argument is always true here and always false in
                                    // the out-view call, because each branch has already fixed the
                                    // comparison; viewRect is the view's own bounds starting at
                                    // 0,0.
                                    inViewListener.callback(
                                        globalVisiblePixelSize > visibilityPixel,
                                        visibleRect,
                                        Rect(
                                            0,
                                            0,
                                            targetView.width,
                                            targetView.height
                                        )
                                    )
                                }
                            },
                            emitEnable = emitEnabled
                        )
                    }
                } else {
                    stateMachine.transitionToIfNeeded(
                        state = InViewStateChange.InViewEventState.OUT_VIEW_CALLBACK,
                        callback = object : InViewStateMachine.Callback {
                            override fun callback() {
                                outViewListener.callback(
                                    globalVisiblePixelSize > visibilityPixel,
                                    visibleRect,
                                    Rect(
                                        0,
                                        0,
                                        targetView.width,
                                        targetView.height
                                    )
                                )
                            }
                        },
                        emitEnable = emitEnabled
                    )
                }
            }
        }
    }
}
