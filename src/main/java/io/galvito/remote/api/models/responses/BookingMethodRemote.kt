package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json

import io.galvito.remote.api.models.RemoteModel

/**
 * Used to define the booking type
 */
enum class BookingMethodRemote : RemoteModel {

    /**
     * Denote a regular booking
     */
    @Json(name = "regular") REGULAR,

    /**
     * Denote a spot booking
     */
    @Json(name = "on_the_fly") ON_SPOT
}
