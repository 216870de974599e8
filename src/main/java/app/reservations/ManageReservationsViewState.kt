/*
 * Pairs the list and cancel sub-states, both defaulting to fresh instances, and passes both to
 * DualStateHolder.
 */
package app.reservations

import app.states.pair.DualStateHolder

data class ManageReservationsViewState(
    val listReservationsViewState: ListReservationsViewState = ListReservationsViewState(),
    val cancelReservationViewState: CancelReservationViewState = CancelReservationViewState()
) :
    DualStateHolder(listReservationsViewState,
        cancelReservationViewState)
