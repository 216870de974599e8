package app.booking.details

/**
 * The feedback flags and options are wrapped into CancelBookingPayLoad. Loading and failure keep
 * the previous payload.
 */
private fun collectBookingStatus(cancelBookingState: FeedbackState): BookingDetailsViewState {
    val newBookingStatusState = when (cancelBookingState) {
        FeedbackIdle -> state.cancelBookingState.setLoading()
        is FeedbackSuccess -> state.cancelBookingState.setSuccess(
            BookingDetailsViewState.CancelBookingPayLoad(
                showFeedback = cancelBookingState.showFeedback,
                cancelFeedbackOptions = cancelBookingState.cancelFeedbackOptions
            )
        )
        is FeedbackError -> state.cancelBookingState.setFailure(getErrorMessage(cancelBookingState.throwable))
    }
    // Only cancelBookingState changes, and every other section of state is carried over unchanged.
    return state.copy(cancelBookingState = newBookingStatusState)
}
