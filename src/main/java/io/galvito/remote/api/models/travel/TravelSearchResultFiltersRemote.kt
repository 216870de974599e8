/*
 * Collects the five filters of a search result; four share the option-list filter type.
 */
package io.galvito.remote.api.models.travel

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class TravelSearchResultFiltersRemote(
    @Json(name = "pickup_station") val pickupStations: TravelSearchResultFilterRemote,
    @Json(name = "dropoff_station") val dropOffStation: TravelSearchResultFilterRemote,
    @Json(name = "departure_time") val departureTime: TravelSearchResultFilterRemote,
    @Json(name = "operator") val operatorFilter: TravelSearchResultFilterRemote,
    @Json(name = "price_range") val priceRangeFilter: TravelPriceRangeFilterRemote
) : RemoteModel
