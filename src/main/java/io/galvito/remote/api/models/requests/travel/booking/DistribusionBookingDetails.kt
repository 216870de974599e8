/*
 * Booking detail block with a fare class id, contact fields as one string map, and one string map
 * per passenger.
 */
package io.galvito.remote.api.models.requests.travel.booking

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class DistribusionBookingDetails(
        @Json(name = "fare_class_id") val fareClassId: String,
        @Json(name = "contact") val contactDetails: Map<String, String>,
        @Json(name = "passengers") val passengersDetails: List<Map<String, String>>
) : RemoteModel
