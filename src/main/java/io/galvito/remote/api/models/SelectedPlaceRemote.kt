/*
 * Describes a chosen place whose id, title, description and coordinates are all optional, while
 * type is required.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class SelectedPlaceRemote(
    val id: String?,
    val title: String?,
    val description: String?,
    val lat: Double?,
    val lng: Double?,
    val type: Type
) : RemoteModel {

    enum class Type(val value: String) : RemoteModel {
        @Json(name = "coords")
        COORDINATES("coords"),
        @Json(name = "location")
        LOCATION("location"),
        @Json(name = "station")
        STATION("station"),
        @Json(name = "district")
        DISTRICT("district"),
        @Json(name = "city")
        CITY("city"),
        @Json(name = "event")
        EVENT("event")
    }
}
