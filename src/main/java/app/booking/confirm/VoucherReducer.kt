/*
 * Applies ride-details results to the view state's booking details. Idle shows loading, an error
 * becomes a failure with the view model's message, and success takes the new price with the
 * commuter package off. The current state comes from the shared reference and is returned as a
 * copy.
 */
package app.booking.confirm

import kotlin.jvm.internal.Ref

class VoucherReducer(
    private val stateRef: Ref.ObjectRef<ConfirmBookingViewState>,
    private val viewModel: ConfirmBookingViewModel
) {


    suspend operator fun invoke(intent: BookingState.RideDetailsState): ConfirmBookingViewState {
        val state = stateRef.element
        return when (intent) {
            is BookingState.RideDetailsState.RideDetailsIdle -> state.copy(
                bookingDetails = state.bookingDetails.toLoading()
            )
            is BookingState.RideDetailsState.Success -> when (val payload =
                intent.payload) {
                is BookingState.RideDetailsState.RideDetailsPayload.Success -> {
                    // Needs an existing payload, or the non-null assertion throws. Clearing the
                    // code, allowing promos again and setting isCommuterPackageApplied to false
                    // gives the opposite flags to ResultStateReducer's promo-submit success.
                    state.copy(
                        bookingDetails = state.bookingDetails.toSuccess(
                            state.bookingDetails.payload!!.copy(
                                price = payload.tripPrice,
                                promoCodeDetails = PromoCodePayload(
                                    canBeApplied = true,
                                    promoCode = null
                                ),
                                isCommuterPackageApplied = false
                            )
                        )
                    )
                }
            }
            is BookingState.RideDetailsState.Error -> state.copy(
                bookingDetails = state.bookingDetails.toFailure(
                    viewModel.getErrorMessage(
                        intent.throwable
                    )
                )
            )
        }
    }
}
