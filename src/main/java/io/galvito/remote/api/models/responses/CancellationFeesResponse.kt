/*
 * Holds the cancellation fee price for a trip and, when the response includes it, the deducted
 * package seat count.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.PriceRemote
import io.galvito.remote.api.models.RemoteModel

data class CancellationFeesResponse(
        @Json(name = "trip_cancellation_fees") val cancellationFees: PriceRemote,
        @Json(name = "deducted_package_seat_count") val deductedPackageSeatCount: Int?
) : RemoteModel
