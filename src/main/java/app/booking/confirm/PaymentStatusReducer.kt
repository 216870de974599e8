package app.booking.confirm

import kotlin.jvm.internal.Ref

class PaymentStatusReducer(
    private val stateRef: Ref.ObjectRef<ConfirmBookingViewState>,
    private val viewModel: ConfirmBookingViewModel
) {


    /**
     * Idle maps to loading and FareError to failure; in both cases the existing details data is
     * left to toSuccess and toFailure to keep or drop.
     */
    suspend operator fun invoke(intent: BookingState.FareState): ConfirmBookingViewState {
        val state = stateRef.element
        return when (intent) {
            is BookingState.FareState.FareIdle -> state.copy(
                bookingDetailsView = state.bookingDetailsView.toLoading()
            )
            is BookingState.FareState.FareSuccess -> when (val payload = intent.payload) {
                is BookingState.FareState.FarePayload.FarePayloadSuccess -> {
                    // A fare success marks the promo as applied but clears the code, so the screen
                    // shows a discounted price with no code text. This throws via !! if details
                    // were never loaded.
                    state.copy(
                        bookingDetailsView = state.bookingDetailsView.toSuccess(
                            state.bookingDetailsView.data!!.copy(
                                price = payload.tripPrice,
                                promoCodeDetails = PromoCodePayload(
                                    isPromoApplied = true,
                                    promoCode = null
                                )
                            )
                        )
                    )
                }
            }
            is BookingState.FareState.FareError -> state.copy(
                bookingDetailsView = state.bookingDetailsView.toFailure(
                    viewModel.getErrorMessage(
                        intent.throwable
                    )
                )
            )
        }
    }
}
