/*
 * Models a ride offer read from JSON: pickup and dropoff details, a trip duration and a
 * notification time. Pickup and dropoff share location, radius, ETA and walking duration fields,
 * but only pickup holds a time window.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json
import io.galvito.remote.api.models.responses.LocationRemote

data class OfferDetailsRemote(
        @Json(name = "id") val id: String,
        @Json(name = "pickup_details") val pickupDetails: PickupLocationDetails,
        @Json(name = "dropoff_details") val dropoffDetails: DropoffLocationDetails,
        @Json(name = "trip_duration") val tripDuration: TripDuration,
        @Json(name = "trip_notification_time") val tripNotificationTime: String
) : RemoteModel {
    /**
     * Pickup side of the offer; title has a null default, so the name field may be absent.
     */
    data class PickupLocationDetails(
            @Json(name = "location") val location: LocationRemote,
            @Json(name = "radius") val radius: Double,
            @Json(name = "eta") val eta: DateTimeRemote,
            @Json(name = "time_window") val timeWindow: TimeWindow,
            @Json(name = "max_walking_duration") val maxWalkingDuration: String,
            @Json(name = "name") val title: String? = null
    ) : RemoteModel

    data class DropoffLocationDetails(
            @Json(name = "location") val location: LocationRemote,
            @Json(name = "radius") val radius: Double,
            @Json(name = "eta") val eta: DateTimeRemote,
            @Json(name = "max_walking_duration") val maxWalkingDuration: String,
            @Json(name = "name") val title: String? = null
    ) : RemoteModel

    /**
     * Minimum, maximum and estimated trip length, all kept as unparsed strings.
     */
    data class TripDuration(
            @Json(name = "min") val min: String,
            @Json(name = "max") val max: String,
            @Json(name = "estimated") val estimated: String
    ) : RemoteModel

    /**
     * Start and end bounds, referenced here only by PickupLocationDetails.
     */
    data class TimeWindow(
            @Json(name = "start") val start: DateTimeRemote,
            @Json(name = "end") val end: DateTimeRemote
    ) : RemoteModel
}
