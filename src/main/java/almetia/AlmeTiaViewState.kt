/*
 * Groups the four place sub-states into one screen state. Each sub-state defaults to a fresh
 * instance, and all four are passed to BaseViewState in this order.
 */
package almetia

import app.base.BaseViewState

data class AlmeTiaViewState(
    val loadRecentPlacesViewState: LoadRecentPlacesViewState = LoadRecentPlacesViewState(),
    val searchPlacesViewState: SearchPlacesViewState = SearchPlacesViewState(),
    val savePlaceViewState: SavePlaceViewState = SavePlaceViewState(),
    val selectPlaceViewState: SelectPlaceViewState = SelectPlaceViewState(),
) : BaseViewState(loadRecentPlacesViewState, searchPlacesViewState, savePlaceViewState, selectPlaceViewState)
