/*
 * Moshi-mapped subscription state: remaining bookings, end date, and whether it is applied by
 * default.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class PackageSubscriptionDataRemote(
    @Json(name = "remaining_bookings") val remainingBookings: Int,
    @Json(name = "end_date") val endDate: DateTimeRemote,
    @Json(name = "applied_by_default") val appliedByDefault: Boolean
)
