/*
 * Moshi model of one event that nests a DateTimeRemote date, EventImagesRemote read from
 * "image_urls", and a list of StationRemote entries.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class FeaturedEventRemote(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "date")
    val date: DateTimeRemote,
    @Json(name = "address")
    val address: String,
    @Json(name = "image_urls")
    val imagesUrls: EventImagesRemote,
    @Json(name = "stations")
    val stations: List<StationRemote>
) : RemoteModel
