/*
 * Represents one trip in the search results, joining its pickup and dropoff stops with pricing,
 * carrier, aggregator and amenity data read from JSON.
 */
package io.galvito.remote.api.models.travel

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel
import io.galvito.remote.api.models.TripFareClassNameRemote

data class TravelTripRemote(
  @Json(name = "id") val id: String,
  @Json(name = "pickup") val pickUpData: TravelStationWithTimeRemote,
  @Json(name = "dropoff") val dropOffData: TravelStationWithTimeRemote,
  @Json(name = "pricing_data") val pricingData: TravelPriceRemote,
  @Json(name = "carrier_data") val carrierData: CarrierDataRemote,
  @Json(name = "aggregator_data") val aggregatorData: AggregatorDataRemote,
  @Json(name = "amenities") val amenities: List<TripAmenityRemote>,
  @Json(name = "fare_classes") val fareClasses: List<TripFareClassNameRemote>? = null,
) : RemoteModel
