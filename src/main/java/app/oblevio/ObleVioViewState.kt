/*
 * Holds the screen state as two sub-states passed on to DualStateHolder, and each defaults to a
 * newly constructed instance.
 */
package app.oblevio

import app.states.pair.DualStateHolder

data class ObleVioViewState(
    val getSchoolsViewState: GetObleVioViewState = GetObleVioViewState(),
    val getSavedHomeAndWorkVisibilityViewState: GetSavedHomeAndWorkVisibilityViewState = GetSavedHomeAndWorkVisibilityViewState()
) : DualStateHolder(
    getSchoolsViewState, getSavedHomeAndWorkVisibilityViewState
)
