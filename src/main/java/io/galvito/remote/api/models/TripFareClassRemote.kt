/*
 * Describes a selectable fare class with its id, name, price and amenities list.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json
import io.galvito.remote.api.models.travel.TripAmenityRemote

data class TripFareClassRemote(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "price") val price: PriceRemote,
    @Json(name = "amenities") val amenities: List<TripAmenityRemote>,
    @Json(name = "is_default") val isDefault: Boolean
) : RemoteModel
