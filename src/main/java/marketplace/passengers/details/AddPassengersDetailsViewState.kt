/*
 * Holds the add-passengers-details screen's status, optional payload and error message, passing
 * all three to ViewState.
 */
package marketplace.passengers.details

import app.form.field.BookingModel
import app.state.ViewState
import app.state.ViewState.ViewStatus

data class AddPassengersDetailsViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: AddPassengersDetailsPayload? = null,
    override val errorMessage: String? = null
) : ViewState<AddPassengersDetailsViewState.AddPassengersDetailsPayload>(status, payload, errorMessage) {

    /**
     * The passenger entries list allows null elements; the component list does not.
     */
    data class AddPassengersDetailsPayload(
        val addedPassengerDetails: List<BookingModel?>,
        val uiComponents: List<BookingModel>,
        val startIndex: Int,
        val isAddPassengerButtonRemoved: Boolean
    )
}
