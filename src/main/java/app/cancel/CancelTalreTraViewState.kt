/*
 * Pairs the cancellation-conditions state with the cancel-booking state and hands them to
 * DualStateHolder as first and second. Both start at their defaults.
 */
package app.cancel

import app.states.pair.DualStateHolder

data class CancelTalreTraViewState(
    val getCancellationConditionsViewState: GetCancellationConditionsViewState = GetCancellationConditionsViewState(),
    val cancelBookingViewState: CancelBookingViewState = CancelBookingViewState(),
) : DualStateHolder(
    first = getCancellationConditionsViewState,
    second = cancelBookingViewState,
)
