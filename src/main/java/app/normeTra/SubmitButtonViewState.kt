/*
 * Describes whether the submit button is shown and usable as a view state, moved to success by
 * copying with a new payload.
 */
package app.normeTra

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class SubmitButtonViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Payload? = null,
    override val errorMessage: String? = null,
) : ViewState<SubmitButtonViewState.Payload>(
    status = status,
    payload = payload,
    errorMessage = errorMessage,
) {
    /**
     * The two flags are independent, so a shown button may still be disabled.
     */
    data class Payload(
        val isVisible: Boolean,
        val isEnabled: Boolean,
    )
}

fun SubmitButtonViewState.toSuccess(payload: SubmitButtonViewState.Payload): SubmitButtonViewState {
    return copy(
        status = ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null,
    )
}
