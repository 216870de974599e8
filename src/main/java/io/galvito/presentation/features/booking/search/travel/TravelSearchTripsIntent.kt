/*
 * Defines the Named intents for trip search and trip requests. A nested sealed class groups
 * first-page and paginated searches so one branch can match either; both carry session id, places,
 * filters and date, and pagination adds an offset. RequestTripIntent stands apart, with a date
 * plus hour and minute.
 */
package io.galvito.presentation.features.booking.search.travel

import app.ui.model.DateTimeUiModel
import app.ui.model.RequestType
import app.place.SelectedPlaceUiModel
import app.seating.TravelSearchResultFiltersUiModel
import app.state.Named

sealed class TravelSearchTripsIntent : Named {

    sealed class SearchTravelTripsIntent : TravelSearchTripsIntent() {
        /**
         * date is a var, so it can be replaced after creation, which also changes this intent's
         * equals and hashCode results.
         */
        data class GetTravelTripsFirstPageIntent(
            val searchSessionId: String?,
            val pickUpLocation: SelectedPlaceUiModel,
            val dropOffLocation: SelectedPlaceUiModel,
            val filters: TravelSearchResultFiltersUiModel,
            var date: DateTimeUiModel
        ) : SearchTravelTripsIntent()

        data class PaginateTravelTripsIntent(
            val searchSessionId: String?,
            val pickUpLocation: SelectedPlaceUiModel,
            val dropOffLocation: SelectedPlaceUiModel,
            val filters: TravelSearchResultFiltersUiModel,
            val offset: String,
            var date: DateTimeUiModel
        ) : SearchTravelTripsIntent()
    }

    data class RequestTripIntent(
        val type: RequestType,
        val pickUpLocation: SelectedPlaceUiModel,
        val dropOffLocation: SelectedPlaceUiModel,
        val selectedDate: DateTimeUiModel,
        val selectedHour: Int,
        val selectedMinute: Int
    ) : TravelSearchTripsIntent()
}
