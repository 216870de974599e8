/*
 * Describes a saved place read from JSON: its coordinates, an optional alias, its address, a tag
 * and whether it marks the user's current location.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class LocationAwareSavedPlaceRemote(
    @Json(name = "id") val id: String,
    @Json(name = "lat") val lat: Double,
    @Json(name = "lng") val lng: Double,
    @Json(name = "alias") val alias: String?,
    @Json(name = "address") val address: String,
    @Json(name = "tag") val tag: Tag,
    @Json(name = "is_current_user_location") val isUserCurrentLocation: Boolean
) : RemoteModel {
    enum class Tag: RemoteModel {
        @Json(name = "work")
        WORK,
        @Json(name = "home")
        HOME,
        @Json(name = "location")
        LOCATION
    }
}
