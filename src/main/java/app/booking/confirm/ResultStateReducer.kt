/*
 * Applies promo-submit results to the view state's booking details. Idle shows loading, an error
 * becomes a failure with the view model's message, and success switches the trip to the commuter
 * package. The current state comes from the shared reference and is returned as a copy.
 */
package app.booking.confirm

import kotlin.jvm.internal.Ref

class ResultStateReducer(
    private val stateRef: Ref.ObjectRef<ConfirmBookingViewState>,
    private val viewModel: ConfirmBookingViewModel
) {

    suspend operator fun invoke(intent: BookingState.PromoSubmitState): ConfirmBookingViewState {
        val state = stateRef.element
        return when (intent) {
            is BookingState.PromoSubmitState.PromoSubmitIdle -> state.copy(
                bookingDetails = state.bookingDetails.toLoading()
            )
            is BookingState.PromoSubmitState.Success -> {
                when (val payload = intent.payload) {
                    is BookingState.PromoSubmitState.PromoSubmitPayload.Success -> {
                        // Needs an existing payload, or the non-null assertion throws. On success
                        // the price is replaced and the code cleared. canBeApplied becomes false
                        // while isCommuterPackageApplied becomes true, marking promo codes as not
                        // applicable alongside the package. VoucherReducer sets both flags the
                        // other way.
                        state.copy(
                            bookingDetails = state.bookingDetails.toSuccess(
                                state.bookingDetails.payload!!.copy(
                                    price = payload.tripPrice,
                                    promoCodeDetails = PromoCodePayload(
                                        canBeApplied = false,
                                        promoCode = null
                                    ),
                                    isCommuterPackageApplied = true
                                )
                            )
                        )
                    }
                }
            }
            is BookingState.PromoSubmitState.Error -> state.copy(
                bookingDetails = state.bookingDetails.toFailure(
                    viewModel.getErrorMessage(
                        intent.throwable
                    )

                )
            )
        }
    }
}
