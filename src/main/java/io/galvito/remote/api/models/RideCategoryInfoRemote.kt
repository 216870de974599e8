/*
 * Ride and service category of a ride. The service type stays a raw String.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class RideCategoryInfoRemote(
    @Json(name = "ride_type") val  tripCategoryTypeRemote: TripCategoryTypeRemote,
    @Json(name = "service_type") val  serviceCategoryTypeRemote: String
) : RemoteModel
