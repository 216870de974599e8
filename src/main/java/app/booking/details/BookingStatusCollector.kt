/*
 * Folds a cancel-booking feedback result into the screen's view state and returns a copy in which
 * only the cancelBooking slice changes.
 */
package app.booking.details

internal fun BookingDetailsActor.collectBookingStatus(state: BookingDetailsViewState, cancelBookingState: UiState.FeedbackState): BookingDetailsViewState {
    val newBookingStatusState = when (cancelBookingState) {
        // The idle feedback state is shown as loading, not idle.
        UiState.FeedbackState.FeedbackIdle -> state.cancelBooking.setLoading()
        is UiState.FeedbackState.Success -> state.cancelBooking.setSuccess(
            BookingDetailsViewState.CancelBookingPayLoad(
                showFeedBack = cancelBookingState.showFeedBack,
                feedBackOptions = cancelBookingState.cancelFeedbackOptions
            )
        )
        is UiState.FeedbackState.Error -> state.cancelBooking.setFailure(getErrorMessage(cancelBookingState.throwable))
    }
    return state.copy(cancelBooking = newBookingStatusState)
}
