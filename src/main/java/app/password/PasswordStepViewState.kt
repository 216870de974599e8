/*
 * Groups the add password, countries and reset token states into one screen state and passes all
 * three to BaseViewState. Each child defaults to its own idle state.
 */
package app.password

import app.state.base.BaseViewState

/**
 * View state for AddPassword screen.
 * */
data class PasswordStepViewState constructor(
    val addPasswordViewState: AddPasswordViewState = AddPasswordViewState(),
    val getCountriesViewState: GetCountriesViewState = GetCountriesViewState(),
    val restPasswordTokenViewState: RestPasswordTokenViewState = RestPasswordTokenViewState()
) : BaseViewState(
    addPasswordViewState,
    getCountriesViewState,
    restPasswordTokenViewState
) {
    /**
     * Read-only aliases for two of the three child states; the reset token state has no alias and
     * is read through its constructor property.
     */
    val addPasswordState: AddPasswordViewState get() = addPasswordViewState
    val countriesState get() = getCountriesViewState
}
