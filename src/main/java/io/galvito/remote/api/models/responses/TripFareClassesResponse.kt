/*
 * Wraps the list of fare classes returned for a trip under the fare_classes key.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel
import io.galvito.remote.api.models.TripFareClassRemote

data class TripFareClassesResponse(
    @Json(name = "fare_classes") val tripFareClasses: List<TripFareClassRemote>
) : RemoteModel
