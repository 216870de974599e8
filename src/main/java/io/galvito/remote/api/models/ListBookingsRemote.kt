package io.galvito.remote.api.models

import com.squareup.moshi.Json
import io.galvito.remote.api.models.responses.MinimizedBookingRemote

/**
 * Remote model representing all information associated with the response of retrieve multiple bookings
 *
 * @param count Total count of bookings out there
 * @param offset Offset defines the starting boundary of the results returned in this page
 * @param bookings List of bookings in this page
 */
data class ListBookingsRemote(
    @Json(name = "count") val count: Int,
    @Json(name = "offset") val offset: Int,
    @Json(name = "items") val bookings: List<MinimizedBookingRemote>
) : RemoteModel
