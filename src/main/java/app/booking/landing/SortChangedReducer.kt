/*
 * Wraps the unrated booking from an UnRatedBookingResult in an UnratedBookingPayload and stores it
 * as a success in unratedBooking, leaving all other fields of the state in ref unchanged.
 */
package app.booking.landing

import kotlin.jvm.internal.Ref

class SortChangedReducer(
    private val ref: Ref.ObjectRef<BookingLandingViewState>
) {

    suspend operator fun invoke(intent: ViewState.UnRatedBookingResult): BookingLandingViewState {
        return BookingLandingViewState.UnratedBookingPayload(
            booking = intent.bookingInfoUiModel
        )
            .let { payload -> ref.element.unratedBooking.succeed(payload) }
            .let { result ->
                ref.element.copy(
                    unratedBooking = result
                )
            }

    }

}
