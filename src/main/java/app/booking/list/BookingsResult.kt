package app.booking.list

import app.state.Outcome
import app.ui.model.ListBookingsUiModel

/**
 * Local sealed result representing the outcome of loading bookings.
 */
sealed class BookingsResult : Outcome {

    /** No operation performed yet. */
    object Idle : BookingsResult()

    /**
     * Successful load.
     *
     * @property listBookings The loaded bookings.
     * @property state Which booking tab these results belong to.
     */
    data class Success(
        val listBookings: ListBookingsUiModel,
        val state: BookingType
    ) : BookingsResult()

    /** Failed load. */
    data class Error(val throwable: Throwable) : BookingsResult()
}
