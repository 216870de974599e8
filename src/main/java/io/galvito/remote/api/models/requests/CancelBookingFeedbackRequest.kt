/*
 * Sends the chosen cancellation reason's id under the cancellation_reason_id key, as a
 * RemoteModel.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class CancelBookingFeedbackRequest constructor(
    @Json(name = "cancellation_reason_id") val cancellationReasonId: String
) : RemoteModel
