/*
 * Groups six screen sub-states into one immutable value. Each defaults to a fresh instance of its
 * own type, and they are passed in declaration order to BookingStateBase.
 */
package app.place.state

import bookingstate.BookingStateBase

/**
 * To change one section, use copy, e.g. copy(currentLocationViewState = ...), which leaves the
 * other five unchanged.
 */
data class HomeCalsaRenViewState(
    val listCalsaRenViewState: ListCalsaRenViewState = ListCalsaRenViewState(),
    val savePlaceOptionsViewState: SavePlaceOptionsViewState = SavePlaceOptionsViewState(),
    val savePlaceViewState: SavePlaceViewState = SavePlaceViewState(),
    val selectPlaceViewState: SelectPlaceViewState = SelectPlaceViewState(),
    val listTravelSuggestionsViewState: ListTravelSuggestionsViewState = ListTravelSuggestionsViewState(),
    val currentLocationViewState: CurrentLocationViewState = CurrentLocationViewState(),

    ) : BookingStateBase(
    listCalsaRenViewState,
    savePlaceOptionsViewState,
    savePlaceViewState,
    selectPlaceViewState,
    listTravelSuggestionsViewState,
    currentLocationViewState,
)
