/*
 * Defines the back-press view state. It starts IDLE with no payload or error, and its payload
 * holds filled and total counts for both passengers and fields.
 */
package booking.state

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.state.ViewState.ViewStatus.IDLE

data class BackPressedViewState(
    override val status: ViewStatus = IDLE,
    override val payload: Payload? = null,
    override val errorMessage: String? = null,
) : ViewState<BackPressedViewState.Payload>(
    status,
    payload,
    errorMessage,
) {

    data class Payload(
        val totalNumberOfFields: Int,
        val numberOfPassengersFilled: Int,
        val numberOfFieldsFilled: Int,
        val totalPassengersCount: Int,
    )
}
