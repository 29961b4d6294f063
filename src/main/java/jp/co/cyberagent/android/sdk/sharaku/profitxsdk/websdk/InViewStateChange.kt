/*
 * Lists every state of the in-view state machine and pairs two of them as one transition. Data
 * class equality lets a (from, to) pair be compared, or used as a map key.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk

/** One directed arc (from -> to) of InViewStateMachine. */
data class InViewStateChange(val from: InViewEventState, val to: InViewEventState) {
    enum class InViewEventState {
        INITIALIZING, CHECK_STARTED, CHECK_STOPPED, TASK_RUN, MOTION_EVENT,
        IN_VIEW_TO_EMIT, IN_VIEW_CALLBACK, IN_VIEW_CALLBACK_SUCCEEDED, IN_VIEW_CALLBACK_FAILED,
        OUT_VIEW_TO_EMIT, OUT_VIEW_CALLBACK, OUT_VIEW_CALLBACK_SUCCEEDED, OUT_VIEW_CALLBACK_FAILED,
    }
}
