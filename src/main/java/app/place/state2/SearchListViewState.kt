/*
 * Gathers the search screen's sub-states into one immutable value, each starting at its own
 * defaults. The first five are passed to BaseViewState in declaration order.
 */
package app.place.state2

import app.base.BaseViewState

data class SearchListViewState(
    val searchListPlace: SearchListPlaceViewState = SearchListPlaceViewState(),
    val selectedPlace: SelectPlaceViewState = SelectPlaceViewState(),
    val mapVisibility: MapVisibilityViewState = MapVisibilityViewState(),
    val savePlaceOptions: SavePlaceOptionsViewState = SavePlaceOptionsViewState(),
    val savePlace: SavePlaceViewState = SavePlaceViewState(),
    val getSavedHomeAndWorkViewState: GetSavedHomeAndWorkViewState = GetSavedHomeAndWorkViewState(),
) : BaseViewState(searchListPlace, selectedPlace, mapVisibility, savePlaceOptions, savePlace)
