/*
 * Pairs one date with the reservations listed under it.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class ReservationsDayRemote(
    @Json(name = "date") val date: DateTimeRemote,
    @Json(name = "reservations") val reservations: List<ReservationRemote>
) : RemoteModel
