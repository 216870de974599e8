/*
 * Holds two view states together and hands the same two objects, in that order, to
 * DualStateHolder.
 */
package app.travel.explorer

import app.states.pair.DualStateHolder

data class TravelExplorerViewState(
    val getTravelCitiesViewState: GetTravelCitiesViewState = GetTravelCitiesViewState(),
    val getSavedHomeAndWorkVisibilityViewState: GetSavedHomeAndWorkVisibilityViewState = GetSavedHomeAndWorkVisibilityViewState()
) : DualStateHolder(getTravelCitiesViewState, getSavedHomeAndWorkVisibilityViewState)
