/*
 * Reads the list of cancellation reasons from JSON, each entry an id paired with its text.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class CancelBookingFeedbackOptionsResponse(
    @Json(name = "cancellation_reasons") val cancellationReasonItemRemote: List<CancellationReasonItemRemote>
) : RemoteModel {

  /**
   * Each entry of the cancellation_reasons array is read into one of these.
   */
  data class CancellationReasonItemRemote(
      @Json(name = "id") val id: String,
      @Json(name = "text") val text: String
  ) : RemoteModel
}
