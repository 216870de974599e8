/*
 * Holds the back-press state for the passenger-details form, passing status, payload and error to
 * ViewState.
 */
package marketplace.passengers.details

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class BackPressedViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: BackPressedViewStatePayload? = null,
    override val errorMessage: String? = null
) : ViewState<BackPressedViewState.BackPressedViewStatePayload>(status, payload, errorMessage) {

    /**
     * Four counts: the total number of fields and of passengers, and how many of each are filled.
     */
    data class BackPressedViewStatePayload(
        val totalNumberOfFields: Int,
        val numberOfPassengersFilled: Int,
        val numberOfFieldsFilled: Int,
        val totalPassengersCount: Int
    )
}
