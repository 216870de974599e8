package app.booking6

import app.seating.PassengerDetailsState
import kotlin.jvm.internal.Ref

/**
 * Handles passenger details updates and booking status transitions.
 * Processes UpdatePassengerDetails events to update booking status based on passenger information.
 * Ensures booking status remains in appropriate state according to passenger completion.
 * */

internal class BookingStatusHandler(
    private val stateRef: Ref.ObjectRef<TravelCheckoutViewState>,
    private val viewModel: TravelCheckoutViewModel
) {
    private val state: TravelCheckoutViewState
        get() = stateRef.element

    /**
     * Throws IllegalStateException if the booking status has no payload yet. The status is set to
     * Success whatever it was before.
     */
    suspend fun handleSuspend(event: CheckoutAction.UpdatePassengerDetails): TravelCheckoutViewState {
        val seatMapState = state.bookingStatusViewState.payload
        checkNotNull(seatMapState) { "BookingStatusViewState payload must be available by that time" }

        // The ready state comes from the existing seat map and the passengers marked as Added;
        // only booking status changes.
        val bookingStatus = state.bookingStatusViewState.toSuccess(
            viewModel.createReadyBookingState(
                passengersState = PassengerDetailsState.Added(event.passengerDetails),
                seatMapState = seatMapState,
            )
        )
        return state.copy(
            bookingStatusViewState = bookingStatus,
        )
    }
}
