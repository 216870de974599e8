/*
 * Immutable view state for the fare-class listing. It starts IDLE with no payload or error, and
 * passes its values to the ViewState base. The payload is either a refreshed fare-class list or an
 * API error's title and message.
 */
package app.booking.fareclass

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.TripFareClassUiModel

data class FareClassesListingViewState(override val status: ViewStatus = ViewStatus.IDLE, override val payload: FareClassesListingViewState.ListingPayload? = null, override val errorMessage: String? = null): ViewState<FareClassesListingViewState.ListingPayload>(status, payload, errorMessage) {
    sealed class ListingPayload {
        data class Failure(val errorTitle: String, val errorMessage: String): ListingPayload()
        data class Success(val newFareClassesList: List<TripFareClassUiModel>): ListingPayload()
    }
}
