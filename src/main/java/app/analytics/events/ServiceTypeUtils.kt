/*
 * Builds one comma-separated string of trip categories from the home screen landing flags.
 */
package app.analytics.events

import app.home.HomeScreenLandingEventData

object ServiceTypeUtils {
    fun toCommaList(eventData: HomeScreenLandingEventData): String {
        // DAILY and TRAVEL always come first, and CHARTER then BUSINESS follow only when their
        // flags are true.
        val set = mutableListOf(TripCategory.DAILY, TripCategory.TRAVEL)
        if (eventData.isShowingCharterService) set.add(TripCategory.CHARTER)
        if (eventData.isShowingBusinessService) set.add(TripCategory.BUSINESS)
        return set.joinToString(separator = ",")
    }
}
