/*
 * Sealed set of two data-carrying intents for booking an alternate trip: one holds the booking,
 * its flow type and pickup time to start from, the other holds the chosen trip, its stations and
 * the flow.
 */
package io.galvito.presentation.features.booking.details.bookAlternateTrip

import app.ui.model.BookingActionType
import app.ui.model.DateTimeUiModel
import app.ui.model.TripCategoryType
import app.state.Named

sealed class BookAlternateTripsIntent : Named {

    data class InitializeScreenIntent(
        val bookingId: String,
        val bookingFlowUiModel: BookingActionType,
        val bookingPickUpTime: DateTimeUiModel
    ) : BookAlternateTripsIntent()

    /**
     * Only the trip category may be null; every other field must be supplied.
     */
    data class BookTripIntent(
        val bookingId: String,
        val tripId: String,
        val tripCategoryUiModel: TripCategoryType?,
        val pickUpTime: DateTimeUiModel,
        val pickupStationId: String,
        val dropOffStationId: String,
        val bookingFlow: BookingActionType
    ) : BookAlternateTripsIntent()


}
