/*
 * Folds a payment result into the deduction fee slice. Idle shows as loading, and errors become
 * message text through getErrorMessage.
 */
package app.booking.details

internal fun BookingDetailsActor.collectTrip(state: BookingDetailsViewState, currentTripState: UiState.PaymentState): BookingDetailsViewState {
    val newTripState = when (currentTripState) {
        UiState.PaymentState.PaymentIdle -> state.deductionFee.setLoading()
        is UiState.PaymentState.Success -> state.deductionFee.setSuccess(
            currentTripState.deductionFee.copy(
                showRescheduleCTA = currentTripState.deductionFee.showRescheduleCTA && getCancellationFlowRescheduleBookingEnabledFlagUseCase.isOptionOneEnabled()
            )
        )
        is UiState.PaymentState.Error -> state.deductionFee.setFailure(getErrorMessage(currentTripState.throwable))
    }
    return state.copy(deductionFee = newTripState)
}
