/*
 * Holds the corporate-id state and the business-bookings fetch state together, each defaulting to
 * a fresh instance, and passes both to DualStateHolder.
 */
package app.bookings

import app.states.pair.DualStateHolder

data class ListBusinessBookingsViewState(
    val getCorporateIdViewState: GetCorporateIdViewState = GetCorporateIdViewState(),
    val listBusinessBookingsViewState: FetchBusinessBookingsViewState = FetchBusinessBookingsViewState()
) : DualStateHolder(
    getCorporateIdViewState,
    listBusinessBookingsViewState
)
