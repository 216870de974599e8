/*
 * Declares the requests a trip-search screen can issue: load feature flags, request a trip between
 * two places at a chosen time, search trips by date one page at a time, and subscribe to a fixed
 * trip. Because the class is sealed, every subtype is declared here, so a `when` over them can be
 * exhaustive.
 */
package io.galvito.presentation.features.booking.search

import app.place.SelectedPlaceUiModel
import app.state.Named
import app.ui.model.DateTimeUiModel
import app.ui.model.LocationUiModel
import app.ui.model.RequestType
import app.ui.model.TripCategoriesFeatureFlagUiModel
import app.ui.model.Trip
import org.joda.time.DateTime

sealed class SearchTripsIntent : Named {

    object GetFeatureFlagsIntent : SearchTripsIntent()
    /**
     * The date is optional, but the hour and minute are plain non-null ints, and the list position
     * may be null.
     */
    data class RequestTripIntent(
            val type: RequestType,
            val pickUpLocation: SelectedPlaceUiModel,
            val dropOffLocation: SelectedPlaceUiModel,
            val selectedDate: DateTime?,
            val selectedHour: Int,
            val selectedMinute: Int,
            val requestedLinePosition: Int?
    ) : SearchTripsIntent()

    /**
     * Puts the first-page load and the later page loads under one parent, so one branch can handle
     * both.
     */
    sealed class SearchTripsByDateIntent : SearchTripsIntent() {
        data class GetTripsFirstPageByDateIntent(
                val pickUpLocation: SelectedPlaceUiModel,
                val dropOffLocation: SelectedPlaceUiModel,
                val searchSessionId: String?,
                val date: DateTimeUiModel,
                val userCurrentLocation: LocationUiModel?,
                val tripCategoriesFeatureFlag: TripCategoriesFeatureFlagUiModel,
                val startTime: DateTimeUiModel?,
                val endTime: DateTimeUiModel?
        ) : SearchTripsByDateIntent()

        /**
         * Unlike the first-page request, this one needs a non-null session ID and an offset
         * string, and it has no end time.
         */
        data class PaginateTripsByDateIntent(
                val pickUpLocation: SelectedPlaceUiModel,
                val dropOffLocation: SelectedPlaceUiModel,
                val searchSessionId: String,
                val date: DateTimeUiModel,
                val userCurrentLocation: LocationUiModel?,
                val tripCategoriesFeatureFlag: TripCategoriesFeatureFlagUiModel,
                val startTime: DateTimeUiModel?,
                val offset: String
        ) : SearchTripsByDateIntent()
    }
    /**
     * Accepts only `Trip.FixedTrip`, not other trip kinds, and needs a non-null search session and
     * the item's position.
     */
    data class SubscribeTripIntent(val trip : Trip.FixedTrip,
                              val searchSessionId : String,
                              val position : Int) : SearchTripsIntent()
}
