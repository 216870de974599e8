package app.booking.details

/**
 * Maps the share-token result onto shareTripState. Loading and failure keep the last share token.
 */
private fun collectShareToken(currentShareTripState: ShareTripState): BookingDetailsViewState {
    var newTripState = when (currentShareTripState) {
        // Idle is rendered as loading, not as a separate idle status.
        ShareTripIdle -> state.shareTripState.setLoading()
        is ShareTripSuccess -> state.shareTripState.setSuccess(currentShareTripState.shareTripResponse)
        is ShareTripError -> state.shareTripState.setFailure(getErrorMessage(currentShareTripState.throwable))
    }
    return state.copy(shareTripState = newTripState)
}
