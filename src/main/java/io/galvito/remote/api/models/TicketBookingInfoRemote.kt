/*
 * Moshi model of the booking attached to a ticket; both stations arrive as plain strings, not
 * objects.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class TicketBookingInfoRemote(
    @Json(name = "id") val id: String,
    @Json(name = "drop_off_station") val dropOffStation: String,
    @Json(name = "pick_up_station") val pickUpStation : String,
    @Json(name = "date") val date: DateTimeRemote
) : RemoteModel
