/*
 * Describes a promo code that Moshi maps from JSON; only expiryDate is nullable.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

/**
 * Apart from expiryDate, the other four fields are non-null, so they need values when built.
 */
data class PromoCodeRemote(
    @Json(name = "id")
    val id: String,
    @Json(name = "code")
    val code: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "remaining_trips")
    val remainingTrips: Int,
    @Json(name = "expiry_date")
    val expiryDate: DateTimeRemote?
) : RemoteModel
