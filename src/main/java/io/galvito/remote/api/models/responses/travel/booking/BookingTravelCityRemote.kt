/*
 * Moshi-mapped city of a booked trip's stop, given by id and name.
 */
package io.galvito.remote.api.models.responses.travel.booking

import com.squareup.moshi.Json

data class BookingTravelCityRemote(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String
)
