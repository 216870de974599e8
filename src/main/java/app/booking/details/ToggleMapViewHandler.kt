/*
 * Answers a map toggle intent with UiState.IdleState and ignores the intent's contents.
 */
package app.booking.details

import io.galvito.presentation.features.booking.details.BookingDetailsIntent

private fun handleToggleMapView(intent: BookingDetailsIntent.ToggleMapView): UiState {
    return UiState.IdleState
}
