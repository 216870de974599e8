/*
 * A saved place with coordinates, an address and an optional alias, tagged as work, home or
 * another location.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class SavedPlaceRemote(
    @Json(name = "id") val id: String,
    @Json(name = "lat") val lat: Double,
    @Json(name = "lng") val lng: Double,
    @Json(name = "alias") val alias: String?,
    @Json(name = "address") val address: String,
    @Json(name = "tag") val tag: Tag
) : RemoteModel {

    /**
     * Moshi maps the lowercase JSON tag strings to these constants.
     */
    enum class Tag {
        @Json(name = "work") WORK,
        @Json(name = "home") HOME,
        @Json(name = "location") LOCATION
    }
}
