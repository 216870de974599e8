/*
 * Reads the "trips" array of a recommended-trips reply into recommendedTrips, typed as a
 * RemoteModel.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel
import io.galvito.remote.api.models.TripRemote

data class RecommendedTripsResponse(
        @Json(name = "trips") val recommendedTrips: List<TripRemote>
) : RemoteModel
