/*
 * Holds the deduction fees reply, which pairs a cancellation fee that carries an optional seat
 * count with a reschedule fee typed as a plain price and a reschedule call-to-action flag.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.PriceRemote
import io.galvito.remote.api.models.RemoteModel

data class DeductionFeesResponse(
    @Json(name = "cancellation_fees") val cancellationFees: DeductionFeePriceRemote,
    @Json(name = "reschedule_fees") val rescheduleFees: PriceRemote,
    @Json(name = "show_reschedule_cta") val showRescheduleCTA: Boolean
) : RemoteModel
