package app.booking.confirm

import kotlin.jvm.internal.Ref

class ResultStateReducer(
    private val stateRef: Ref.ObjectRef<ConfirmBookingViewState>,
    private val viewModel: ConfirmBookingViewModel
) {

    /**
     * Loading and error replace the details view state; success needs details already loaded, or
     * the !! throws.
     */
    suspend operator fun invoke(intent: BookingState.PromoSubmitState): ConfirmBookingViewState {
        val state = stateRef.element
        return when (intent) {
            is BookingState.PromoSubmitState.PromoSubmitIdle -> state.copy(
                bookingDetailsView = state.bookingDetailsView.toLoading()
            )
            is BookingState.PromoSubmitState.PromoSubmitSuccess -> {
                when (val payload = intent.payload) {
                    is BookingState.PromoSubmitState.PromoSubmitPayload.PromoSubmitPayloadSuccess -> {
                        // Success switches to the commuter package. The promo is marked not
                        // applied and its code cleared, so the promo and the package never both
                        // show as applied after this step.
                        state.copy(
                            bookingDetailsView = state.bookingDetailsView.toSuccess(
                                state.bookingDetailsView.data!!.copy(
                                    price = payload.tripPrice,
                                    promoCodeDetails = PromoCodePayload(
                                        isPromoApplied = false,
                                        promoCode = null
                                    ),
                                    isCommuterPackageApplied = true
                                )
                            )
                        )
                    }
                }
            }
            is BookingState.PromoSubmitState.PromoSubmitError -> state.copy(
                bookingDetailsView = state.bookingDetailsView.toFailure(
                    viewModel.getErrorMessage(
                        intent.throwable
                    )

                )
            )
        }
    }
}
