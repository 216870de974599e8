/*
 * One reservation decoded from JSON, with its direction and shift time.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class ReservationRemote(
    @Json(name = "id") val id: String,
    @Json(name = "pickup") val pickUpText: String,
    @Json(name = "dropoff") val dropOffText: String,
    @Json(name = "direction") val direction: ShiftDirectionRemote,
    @Json(name = "shift_time") val shiftTime: DateTimeRemote
)
