/*
 * Groups booking analytics: the search session, the user's current location and the chosen place
 * suggestion, each nullable so any may be absent.
 */
package io.galvito.remote.api.models.requests.travel.booking

import com.squareup.moshi.Json
import io.galvito.remote.api.models.responses.LocationRemote

data class BookingAnalyticsData(
        @Json(name = "search_session_id") val searchSessionId: String?,
        @Json(name = "user_current_location") val userCurrentLocation: LocationRemote?,
        @Json(name = "search_suggestion") val selectedPlaceSuggestionInfo: TravelSelectedPlaceSuggestionInfoRemote?
)
