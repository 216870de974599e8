/*
 * Describes the server's reply to a trip request: its id, phone, source, time with an integer
 * timezone, optional pickup and dropoff locations, and record metadata.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

/**
 * Keys such as "__v" and "request_id" are mapped to version and requestId. Only dropOff and pickup
 * may be null.
 */
data class RequestTripResponse(
        @Json(name = "__v") val version: Int,
        @Json(name = "request_id") val requestId: String,
        @Json(name = "createdAt") val createdAt: String,
        @Json(name = "deleted") val deleted: Boolean,
        @Json(name = "dropoff") val dropOff: RequestedLocationRemote?,
        @Json(name = "phone") val phone: Long,
        @Json(name = "pickup") val pickup: RequestedLocationRemote?,
        @Json(name = "source") val source: String,
        @Json(name = "time") val time: String,
        @Json(name = "timezone") val timezone: Int,
        @Json(name = "updatedAt") val updatedAt: String
): RemoteModel
