/*
 * Stores the outcome of a current-booking lookup in the currentBooking field of the state held in
 * ref. A success maps the booking entity with bookingInfoMapper().toApi and wraps it in
 * CurrentBookingOptional. An error stores the view model's message for the throwable.
 */
package app.booking.landing

import app.mapper4.ServiceLocator
import kotlin.jvm.internal.Ref

class SelectionChangedReducer(
    private val ref: Ref.ObjectRef<BookingLandingViewState>,
    private val viewModel: BookingLandingViewModel
) {

    suspend operator fun invoke(intent: ViewState.BookingResult): BookingLandingViewState {
        return when (intent) {
            is ViewState.BookingResult.Success -> {

                val booking = intent.booking

                // A null booking is still a success: the payload then holds a null booking rather
                // than the field being marked as failed.
                val bookingInfo = booking?.let { entity ->
                    ServiceLocator.ApiMapper
                        .bookingInfoMapper()
                        .toApi(entity)
                }

                BookingLandingViewState.CurrentBookingViewState
                    .CurrentBookingOptional(booking = bookingInfo)
                    .let { payload -> ref.element.currentBooking.succeed(payload) }
                    .let { result ->
                        ref.element.copy(
                            currentBooking = result
                        )
                    }
            }

            is ViewState.BookingResult.Error -> ref.element.currentBooking
                .fail(viewModel.getErrorMessage(intent.throwable))
                .let { result ->
                    ref.element.copy(
                        currentBooking = result
                    )
                }

        }

    }

}
