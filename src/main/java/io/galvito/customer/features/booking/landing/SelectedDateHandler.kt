/*
 * Handles a chosen date and time for a travel trip by first recording it for tracking and then
 * applying it to the activity.
 */
package io.galvito.customer.features.booking.landing

import app.analytics.events.TravelPassType
import app.ui.model.DateTimeUiModel
import app.ui.model.TripCategoryType

internal class SelectedDateHandler(private val activity: BookingLandingActivity) : (DateTimeUiModel) -> Unit {
    override fun invoke(selectedDateTime: DateTimeUiModel) {
        activity.trackSelectedDate(selectedDateTime, TravelPassType.TRAVEL)
        activity.applySelectedDate(selectedDateTime, TripCategoryType.TRAVEL)
    }
}
