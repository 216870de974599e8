/*
 * Picks the shift and date to reserve, which Moshi sends as the JSON keys shift_id and date.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json
import io.galvito.remote.api.models.DateTimeRemote

data class ReserveBusinessShiftRequestBody(
  @Json(name = "shift_id") val shiftId: String,
  @Json(name = "date") val shiftDate: DateTimeRemote
)
