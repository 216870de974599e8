/*
 * Holds the screen state as two independent sub-states, one for the call-to-actions list and one
 * for the change acknowledgement, each with a status, an optional payload and an error message.
 */
package callevex

import app.states.pair.DualStateHolder
import app.state.ViewState
import app.state.ViewState.ViewStatus

data class CalleVexViewState(
    val callToActionsViewState: CallToActionsViewState = CallToActionsViewState(),
    val acknowledgeChangeViewState: AcknowledgeChangeViewState = AcknowledgeChangeViewState()
) : DualStateHolder(
    callToActionsViewState,
    acknowledgeChangeViewState
) {

    val callToActionsState: CallToActionsViewState
        get() = callToActionsViewState

    val acknowledgeChangeState: AcknowledgeChangeViewState
        get() = acknowledgeChangeViewState

    /**
     * Defaults to IDLE with no payload and no error, the state before any intent arrives.
     */
    data class CallToActionsViewState(
        override val status: ViewStatus = ViewStatus.IDLE,
        override val payload: CallToActionsPayload? = null,
        override val errorMessage: String? = null
    ) : ViewState<CallToActionsPayload>(status, payload, errorMessage)

    /**
     * Payload is Unit? because only the status and error message carry meaning for an
     * acknowledgement.
     */
    data class AcknowledgeChangeViewState(
        override val status: ViewStatus = ViewStatus.IDLE,
        override val payload: Unit? = null,
        override val errorMessage: String? = null,
    ) : ViewState<Unit>(status, payload, errorMessage)
}
