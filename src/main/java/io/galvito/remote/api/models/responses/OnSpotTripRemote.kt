/*
 * Moshi-bound model of one on-spot trip from the API, holding its id, line number, date and bus
 * capacity plus a list of stations. Each property reads the JSON key named in its @Json
 * annotation.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.BusCapacityRemote
import io.galvito.remote.api.models.DateTimeRemote
import io.galvito.remote.api.models.RemoteModel
import io.galvito.remote.api.models.StationTypeRemote

data class OnSpotTripRemote(
    @Json(name = "id") val id: String,
    @Json(name = "line_number") val lineNumber: String,
    @Json(name = "date") val date: DateTimeRemote,
    @Json(name = "bus_capacity") val busCapacity: BusCapacityRemote,
    @Json(name = "stations") val stations: List<StationDateRemote>
) : RemoteModel {
    /**
     * One stop on the trip, read from "stations": its identity, location and type, and the bus's
     * arrival time from "arrival_time".
     */
    data class StationDateRemote(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String,
        @Json(name = "location") val location: LocationRemote,
        @Json(name = "type") val type: StationTypeRemote,
        @Json(name = "arrival_time") val arrivalTime: DateTimeRemote
    )
}
