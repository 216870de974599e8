/*
 * Folds a share-trip result into the view state. Idle shows as loading, success stores the token
 * response and an error stores the text from getErrorMessage. Only shareTripViewState changes in
 * the returned copy.
 */
package app.booking.details

internal fun BookingDetailsActor.collectShareToken(state: BookingDetailsViewState, currentShareTripState: UiState.ShareTripState): BookingDetailsViewState {
    var newTripState = when (currentShareTripState) {
        UiState.ShareTripState.ShareTripIdle -> state.shareTripViewState.setLoading()
        is UiState.ShareTripState.Success -> state.shareTripViewState.setSuccess(currentShareTripState.shareTripResponse)
        is UiState.ShareTripState.Error -> state.shareTripViewState.setFailure(getErrorMessage(currentShareTripState.throwable))
    }
    return state.copy(shareTripViewState = newTripState)
}
