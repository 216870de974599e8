/*
 * Parses the current-city reply: a city-changed flag plus the city's id and name.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json

data class CurrentCityResponse(
    @Json(name = "is_city_changed") val isCityChanged: Boolean,
    @Json(name = "current_city") val currentCity: CurrentCityRemote
) {
    data class CurrentCityRemote(val id: String, val name: String)
}
