/*
 * Turns an applied promo result into the next view state by copying the current state from the
 * shared reference, without writing it back.
 */
package app.booking.confirm

import kotlin.jvm.internal.Ref

class ApplyPromoReducer(private val stateRef: Ref.ObjectRef<ConfirmBookingViewState>) {

    suspend operator fun invoke(intent: BookingState.ApplyPromoCodeResult): ConfirmBookingViewState {
        val state = stateRef.element
        // Needs an existing bookingDetails payload, or the non-null assertion throws; it takes the
        // intent's price and marks the code as applicable.
        return state.copy(
            bookingDetails = state.bookingDetails.toSuccess(
                state.bookingDetails.payload!!.copy(
                    price = intent.tripPrice,
                    promoCodeDetails = PromoCodePayload(
                        canBeApplied = true, promoCode = intent.promotionCode
                    )
                )
            )
        )
    }
}
