/*
 * Outcomes for the bookings flow: a list fetch yields a UI model with its state, an empty-list
 * marker or an error, while a corporate id lookup yields the id or an error.
 */
package app.bookings

import app.state.Outcome
import app.ui.model.ListBookingsUiModel

sealed class BookingsAction : Outcome {
    sealed class BookingsListAction : Outcome {
        data class Success(
            val listBookings: ListBookingsUiModel,
            val state: BookingState
        ) : BookingsListAction()

        data class Error(val throwable: Throwable) : BookingsListAction()
        /**
         * Empty result with no data attached, kept apart from both Success and Error.
         */
        object BookingsListEmpty : BookingsListAction()
    }

    sealed class CorporateIdAction : BookingsAction() {
        data class Success(val corporateId: String) : CorporateIdAction()
        data class Error(val throwable: Throwable) : CorporateIdAction()
    }
}
