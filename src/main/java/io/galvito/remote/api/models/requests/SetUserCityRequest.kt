/*
 * Request body setting the user's city by city_id or by lat and lng; type names which way, and all
 * three values default to null.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class SetUserCityRequest(
    @Json(name = "type")
    val type: Type,
    @Json(name = "city_id")
    val cityId: String? = null,
    @Json(name = "lat")
    val lat: Double? = null,
    @Json(name = "lng")
    val lng: Double? = null
) : RemoteModel {

    enum class Type {
        @Json(name = "coords")
        COORDS,
        @Json(name = "city")
        CITY
    }
}
