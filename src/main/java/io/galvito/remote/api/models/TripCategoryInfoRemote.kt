/*
 * Pairs the trip_type enum with service_type, which stays a plain nullable string, not an enum.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class TripCategoryInfoRemote(
    @Json(name = "trip_type")
    val tripCategoryTypeRemote: TripCategoryTypeRemote,
    @Json(name = "service_type")
    val serviceCategoryTypeRemote: String?,
    ) : RemoteModel
