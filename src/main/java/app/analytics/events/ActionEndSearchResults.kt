/*
 * Analytics event with viewed and total trip counts, split dynamic and fixed, plus nullable first
 * dynamic page and last hour bucket.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionEndSearchResults(
    val viewedDynamicTripsCount: Int,
    val viewedFixedTripsCount: Int,
    val totalDynamicTripsCount: Int,
    val totalFixedTripsCount: Int,
    val firstDynamicTripPage: Int?,
    val dateIndex: Int,
    val lastHourBucket: String?
) : NamedItem("action_end_search_results")
