/*
 * Pairs the focus state and the autocomplete state into one screen state, and both halves are also
 * handed to DualStateHolder.
 */
package app.autocomplete.state

import app.states.pair.DualStateHolder

data class PickupDropoffViewState(
    val changeFocus: FocusChangeViewState = FocusChangeViewState(),
    val autoComplete: AutoCompleteViewState = AutoCompleteViewState()
) : DualStateHolder(changeFocus, autoComplete)
