/*
 * Models three kinds of live trip update as JSON-mapped subclasses of one sealed class. A `when`
 * over TripUpdateRemote can therefore be exhaustive across broken promises, ETA changes and bus
 * positions.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

import io.galvito.remote.api.models.responses.LocationRemote

sealed class TripUpdateRemote {
    /**
     * Carries only the ride id and no other payload.
     */
    data class BrokenPromiseUpdateRemote(
        @Json(name = "rideId")
        val rideId: String
    ) : TripUpdateRemote()

    /**
     * Pairs the captain's position with per-station arrival estimates, keeping nextStation apart
     * from the upcomingStations list.
     */
    data class ETAUpdateRemote(
        @Json(name = "rideId")
        val rideId: String,
        @Json(name = "updatedAt")
        val updatedAt: String,
        @Json(name = "captainLocation")
        val captainLocation: LocationRemote,
        @Json(name = "upcomingStations")
        val upcomingStations: List<StationDataRemote>,
        @Json(name = "nextStation")
        val nextStation: StationDataRemote
    ) : TripUpdateRemote() {
        /**
         * arrivalDate is the only var here, so it can be reassigned after decoding.
         */
        data class StationDataRemote(
            @Json(name = "name")
            val name: String,
            @Json(name = "id")
            val id: String,
            @Json(name = "location")
            val location: LocationRemote,
            @Json(name = "duration")
            val duration: Long,
            @Json(name = "arrivalDate")
            var arrivalDate: DateTimeRemote,
            @Json(name = "scheduleStatus")
            val scheduleStatus: ScheduleStatusRemote,
            @Json(name = "arrivalLatency")
            val arrivalLatency: Long
        )
    }

    data class BusUpdateRemote(
        @Json(name = "rideId")
        val rideId: String,
        @Json(name = "location")
        val location: BusLocationRemote
    ) : TripUpdateRemote() {
        /**
         * updatedAt is read from the JSON key "time_utc" as a Long.
         */
        data class BusLocationRemote(
            @Json(name = "lat")
            val lat: Double,
            @Json(name = "lng")
            val lng: Double,
            @Json(name = "bearing")
            val bearing: Double,
            @Json(name = "time_utc")
            val updatedAt: Long
        )
    }

}
