/*
 * The two legs default to null, so an answer that leaves them out still reads, as a ride with no
 * walking legs.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

/**
 * A ride's route as an encoded polyline with its bounds, plus the optional walking legs from the
 * origin to the pickup and from the drop-off to the destination.
 */
data class WayPointsRemote(
    @Json(name = "route") val route: String,
    @Json(name = "bounds") val bounds: BoundsRemote,
    @Json(name = "origin_to_pickup") val originToPickup: LegRemote? = null,
    @Json(name = "dropoff_to_destination") val dropoffToDestination: LegRemote? = null
) : RemoteModel {

    /**
     * The same route and bounds pair as the whole ride, and nothing more.
     */
    data class LegRemote(
        @Json(name = "route") val route: String,
        @Json(name = "bounds") val bounds: BoundsRemote
    ) : RemoteModel
}
