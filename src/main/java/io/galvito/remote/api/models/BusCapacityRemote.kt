/*
 * Moshi-mapped bus capacity: a demand status plus the number of available seats.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class BusCapacityRemote(
        @Json(name = "status") val status: BusCapacityStatusRemote,
        @Json(name = "available_seats") val availableSeats: Int
) : RemoteModel
