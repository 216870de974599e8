/*
 * Pairs the phone validation state with the initial state and hands them to DualStateHolder as
 * first and second.
 */
package app.viewstate

import app.states.pair.DualStateHolder

data class MpesaViewState(
    val validatePhoneNumberViewState: ValidatePhoneViewState = ValidatePhoneViewState(),
    val initialViewState: InitialViewState = InitialViewState(),
) : DualStateHolder(
    first = validatePhoneNumberViewState,
    second = initialViewState,
)
