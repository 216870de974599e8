/*
 * Groups a list of booking models with count and offset values.
 */
package app.ui.model

data class ListBookingsUiModel(
    val count: Int,
    val offset: Int,
    val bookings: List<BookingUiModel>
) : UiModel
