@file:JvmName("TripUpdateRemoteKt")

package io.galvito.remote.api.models

import io.galvito.remote.api.models.TripUpdateRemote.BusUpdateRemote
import io.galvito.remote.api.models.TripUpdateRemote.BusUpdateRemote.BusLocationRemote
import io.galvito.remote.api.models.TripUpdateRemote.ETAUpdateRemote
import io.galvito.remote.api.models.TripUpdateRemote.ETAUpdateRemote.StationDataRemote
import io.galvito.remote.api.models.responses.LocationRemote

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

// fallback ETA update filled with placeholder values
val FailedETAUpdate = ETAUpdateRemote(
    rideId = "-1",
    updatedAt = "noUpdateAt",
    captainLocation = LocationRemote(lat = -1.0, lng = -1.0),
    upcomingStations = listOf(
        StationDataRemote(
            name = "noName",
            id = "-1",
            location = LocationRemote(lat = -1.0, lng = -1.0),
            duration = -1L,
            arrivalDate = DateTimeRemote(
                localDate = DateTime("2019-01-08T13:56:31+0000"),
                rawDate = DateTime("2019-01-08T13:56:31+0000")
            ),
            scheduleStatus = ScheduleStatusRemote.FAILED,
            arrivalLatency = -1
        )
    ),
    nextStation = StationDataRemote(
        name = "noName",
        id = "-1",
        location = LocationRemote(lat = -1.0, lng = -1.0),
        duration = -1,
        arrivalDate = DateTimeRemote(
            localDate = DateTime("2019-01-08T13:56:31+0000"),
            rawDate = DateTime("2019-01-08T13:56:31+0000")
        ),
        scheduleStatus = ScheduleStatusRemote.FAILED,
        arrivalLatency = -1
    )
)
// fallback bus update filled with placeholder values
val failedTripUpdate = BusUpdateRemote(
    rideId = "-1",
    location = BusLocationRemote(
        lat = -1.0,
        lng = -1.0,
        bearing = -1.0,
        updatedAt = DateTime.now().withZone(DateTimeZone.UTC).toDate().time
    )
)
