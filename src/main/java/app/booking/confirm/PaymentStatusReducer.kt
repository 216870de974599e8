/*
 * Applies fare results to the view state's booking details. Idle shows loading, success replaces
 * the price and clears the promo code, and an error becomes a failure with the view model's
 * message.
 */
package app.booking.confirm

import kotlin.jvm.internal.Ref

class PaymentStatusReducer(
    private val stateRef: Ref.ObjectRef<ConfirmBookingViewState>,
    private val viewModel: ConfirmBookingViewModel
) {


    suspend operator fun invoke(intent: BookingState.FareState): ConfirmBookingViewState {
        val state = stateRef.element
        return when (intent) {
            is BookingState.FareState.FareIdle -> state.copy(
                bookingDetails = state.bookingDetails.toLoading()
            )
            is BookingState.FareState.Success -> when (val payload = intent.payload) {
                is BookingState.FareState.FarePayload.Success -> {
                    // Needs an existing payload, or the non-null assertion throws. The code is
                    // reset to null while canBeApplied stays true, so a refreshed fare drops any
                    // applied code but still accepts a new one.
                    state.copy(
                        bookingDetails = state.bookingDetails.toSuccess(
                            state.bookingDetails.payload!!.copy(
                                price = payload.tripPrice,
                                promoCodeDetails = PromoCodePayload(
                                    canBeApplied = true,
                                    promoCode = null
                                )
                            )
                        )
                    )
                }
            }
            is BookingState.FareState.Error -> state.copy(
                bookingDetails = state.bookingDetails.toFailure(
                    viewModel.getErrorMessage(
                        intent.throwable
                    )
                )
            )
        }
    }
}
