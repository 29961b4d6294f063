/*
 * Guards the in-view event lifecycle with a fixed set of allowed state pairs. A caller asks to
 * move to a state, and the move happens only when the pair from the current state is listed or
 * when it is forced. On a move, the pending callback stored by the previous move runs before the
 * state changes, and the new move's callbacks follow. A check starts from INITIALIZING, alternates
 * between in-view and out-view emits with retries after a failed callback, and can stop and
 * restart.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk

class InViewStateMachine(internal var currentState: InViewStateChange.InViewEventState) {

    /**
     * Set by each accepted transition and run at the start of the next accepted one, so it acts as
     * an exit hook for the state just entered; the short overload stores null here.
     */
    internal var pendingCallback: InViewStateMachine.Callback? = null

    interface Callback {
        fun callback()
    }

    fun transitionToIfNeeded(
        nextState: InViewStateChange.InViewEventState,
        onTransit: InViewStateMachine.Callback?,
        postTrans: InViewStateMachine.Callback?,
        pending: InViewStateMachine.Callback?,
        force: Boolean = false
    ) {
        val nextTrans = InViewStateChange(currentState, nextState);
        // The lookup relies on InViewStateChange's equals and hashCode. Same-state requests such
        // as IN_VIEW_TO_EMIT to IN_VIEW_TO_EMIT are not listed, so they are ignored unless forced.
        val valid = validTransitions.contains(nextTrans)
        // A rejected move runs no callback at all, not even the stored pending one. With force, a
        // move such as CHECK_STARTED to OUT_VIEW_TO_EMIT, which is not listed, still goes through.
        if (!force && !valid) {
            return
        }
        // Runs before currentState changes, so the stored hook still sees the old state.
        pendingCallback?.callback()
        currentState = nextState
        pendingCallback = pending
        // onTransit and postTrans both run after the new state is set, in that order.
        onTransit?.callback()
        postTrans?.callback()
    }

    /** The emitter's form: [callback] runs on the transition; [emitEnable] forces it. */
    fun transitionToIfNeeded(
        state: InViewStateChange.InViewEventState,
        callback: InViewStateMachine.Callback? = null,
        emitEnable: Boolean = false
    ) = transitionToIfNeeded(state, callback, null, null, emitEnable)

    /**
     * CHECK_STOPPED is reachable only from CHECK_STARTED and the two CALLBACK_SUCCEEDED states,
     * and it leads only back to CHECK_STARTED; a FAILED state can retry its own emit or switch to
     * the opposite one.
     */
    companion object {
        /**
         * Valid directed arcs in the current state machine
         */
        private val validTransitions = HashSet(
            listOf(
                InViewStateChange
                    (
                    InViewStateChange.InViewEventState.INITIALIZING,
                    InViewStateChange.InViewEventState.CHECK_STARTED
                ),
                InViewStateChange
                    (
                    InViewStateChange.InViewEventState.CHECK_STARTED,
                    InViewStateChange.InViewEventState.IN_VIEW_TO_EMIT
                ),
                InViewStateChange
                    (
                    InViewStateChange.InViewEventState.IN_VIEW_TO_EMIT,
                    InViewStateChange.InViewEventState.IN_VIEW_CALLBACK_SUCCEEDED
                ),
                InViewStateChange
                    (
                    InViewStateChange.InViewEventState.IN_VIEW_TO_EMIT,
                    InViewStateChange.InViewEventState.IN_VIEW_CALLBACK_FAILED
                ),
                InViewStateChange
                    (
                    InViewStateChange.InViewEventState.IN_VIEW_CALLBACK_FAILED,
                    InViewStateChange.InViewEventState.IN_VIEW_TO_EMIT
                ),
                InViewStateChange
                    (
                    InViewStateChange.InViewEventState.IN_VIEW_CALLBACK_FAILED,
                    InViewStateChange.InViewEventState.OUT_VIEW_TO_EMIT
                ),
                InViewStateChange
                    (
                    InViewStateChange.InViewEventState.IN_VIEW_CALLBACK_SUCCEEDED,
                    InViewStateChange.InViewEventState.OUT_VIEW_TO_EMIT
                ),
                InViewStateChange
                    (
                    InViewStateChange.InViewEventState.OUT_VIEW_TO_EMIT,
                    InViewStateChange.InViewEventState.OUT_VIEW_CALLBACK_SUCCEEDED
                ),
                InViewStateChange
                    (
                    InViewStateChange.InViewEventState.OUT_VIEW_TO_EMIT,
                    InViewStateChange.InViewEventState.OUT_VIEW_CALLBACK_FAILED
                ),
                InViewStateChange
                    (
                    InViewStateChange.InViewEventState.OUT_VIEW_CALLBACK_FAILED,
                    InViewStateChange.InViewEventState.OUT_VIEW_TO_EMIT
                ),
                InViewStateChange
                    (
                    InViewStateChange.InViewEventState.OUT_VIEW_CALLBACK_FAILED,
                    InViewStateChange.InViewEventState.IN_VIEW_TO_EMIT
                ),
                InViewStateChange
                    (
                    InViewStateChange.InViewEventState.OUT_VIEW_CALLBACK_SUCCEEDED,
                    InViewStateChange.InViewEventState.IN_VIEW_TO_EMIT
                ),
                InViewStateChange
                    (
                    InViewStateChange.InViewEventState.CHECK_STARTED,
                    InViewStateChange.InViewEventState.CHECK_STOPPED
                ),
                InViewStateChange
                    (
                    InViewStateChange.InViewEventState.IN_VIEW_CALLBACK_SUCCEEDED,
                    InViewStateChange.InViewEventState.CHECK_STOPPED
                ),
                InViewStateChange
                    (
                    InViewStateChange.InViewEventState.OUT_VIEW_CALLBACK_SUCCEEDED,
                    InViewStateChange.InViewEventState.CHECK_STOPPED
                ),
                InViewStateChange
                    (
                    InViewStateChange.InViewEventState.CHECK_STOPPED,
                    InViewStateChange.InViewEventState.CHECK_STARTED
                )
            )
        )
    }

}
