/*
 * Holds one city from the travel explorer JSON, mapping each snake_case key to a Kotlin property
 * through Moshi's Json annotations.
 */
package io.galvito.remote.api.models.responses.home.travelexplorer

import com.squareup.moshi.Json
import io.galvito.remote.api.models.PriceRemote
import io.galvito.remote.api.models.RemoteModel
import io.galvito.remote.api.models.responses.BoundsRemote

/**
 * Only image is nullable; the bounds key maps to cityBoundsRemote, so that property's Kotlin name
 * differs from its JSON key.
 */
data class TravelExplorerCityRemote(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "image") val image: String?,
    @Json(name = "min_travel_price") val minTravelPrice: PriceRemote,
    @Json(name = "bounds") val cityBoundsRemote: BoundsRemote,
) : RemoteModel
