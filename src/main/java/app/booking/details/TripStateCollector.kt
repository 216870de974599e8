package app.booking.details

/**
 * The reschedule CTA shows only when the payload asks for it and the cancellation-flow reschedule
 * flag is on. The flag is read again on every success.
 */
private fun collectTrip(currentTripState: PaymentState): BookingDetailsViewState {
    val newTripState = when (currentTripState) {
        // Idle maps to loading, so the previous fee payload stays visible until the result
        // arrives.
        PaymentIdle -> state.deductionFeeState.setLoading()
        is PaymentSuccess -> state.deductionFeeState.setSuccess(
            currentTripState.deductionFee.copy(
                showRescheduleCta = currentTripState.deductionFee.isShowRescheduleCta && getCancellationFlowRescheduleBookingEnabledFlagUseCase.invoke()
            )
        )
        is PaymentError -> state.deductionFeeState.setFailure(getErrorMessage(currentTripState.throwable))
    }
    return state.copy(deductionFeeState = newTripState)
}
