package app.booking.list

import app.ui.model.ListBookingsUiModel

/**
 * Payload carried by [ListBookingsViewState] when list bookings data is available.
 *
 * @property state Which booking tab this payload belongs to.
 * @property bookingsList The list of bookings for the given state.
 * @property isFirstPage True when this is the initial page load.
 */
data class Payload(
    val state: BookingType,
    val bookingsList: ListBookingsUiModel,
    val isFirstPage: Boolean
)
