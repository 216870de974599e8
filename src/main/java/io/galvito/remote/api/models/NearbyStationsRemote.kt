/*
 * Reads a nearby-stations JSON response into the available radii, each with a commute mode and
 * duration, and the stations, each reduced to its location.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json
import io.galvito.remote.api.models.responses.LocationRemote

data class NearbyStationsRemote(
    @Json(name = "radii") val radiuses: List<AvailableRadiusRemote>,
    @Json(name = "stations") val stations: List<StationRemote>
) : RemoteModel {

    data class StationRemote(@Json(name = "location") val location: LocationRemote) : RemoteModel

    /**
     * The JSON "distance" field is read into radius, and the duration stays an unparsed string.
     */
    data class AvailableRadiusRemote(
        @Json(name = "distance") val radius: Int,
        @Json(name = "commute") val commute: CommuteDataRemote
    ) : RemoteModel {

        data class CommuteDataRemote(
            @Json(name = "mode") val mode: TravelModeRemote,
            @Json(name = "duration") val duration: String
        ) : RemoteModel

    }
}
