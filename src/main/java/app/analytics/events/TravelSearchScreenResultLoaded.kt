package app.analytics.events

import app.analytics.NamedItem

/**
 * The is*Selected flags are Ints, not Booleans, and selectedSort may be null.
 */
data class TravelSearchScreenResultLoaded(
    val screenType: SearchScreenType,
    val firstPageTravelTripsCount: Int,
    val travelSourceCityName: String,
    val travelDestinationCityName: String,
    val travelFiltersAppliedCount: Int,
    val travelSearchSessionID: String,
    val isDepartureTimeWindowSelected: Int,
    val isOperatorSelected: Int,
    val isStartStationSelected: Int,
    val isEndStationSelected: Int,
    val isMinPriceSelected: Int,
    val isMaxPriceSelected: Int,
    val selectedSort: String?,
) : NamedItem("search_results_loaded")
