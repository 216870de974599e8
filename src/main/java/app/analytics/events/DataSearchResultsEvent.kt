/*
 * Summarizes a loaded page of search results: day and result counts, dynamic results and their
 * count, premium share, session, date and any recommended trip with its rank. The two flag fields
 * default to true unless the caller passes other values.
 */
package app.analytics.events

import app.analytics.NamedItem

data class DataSearchResultsEvent(
    val daysCount: Int,
    val resultsCount: Int,
    val dynamicResults: Boolean,
    val dynamicCount: Int,
    val percentageOfPremium: Double?,
    val tripCategoryType: TravelPassType?,
    val searchSessionId: String?,
    val rideDate: String?,
    val recommendedTripAvailable: Boolean,
    val recommendedTripId: String?,
    val rank: Int?,
    val isUpdatedTripCardDesignFlagEnabled: Boolean = true,
    val isUpdatedDateTimeSelectorsFlagEnabled: Boolean = true,
) : NamedItem("search_results_loaded")
