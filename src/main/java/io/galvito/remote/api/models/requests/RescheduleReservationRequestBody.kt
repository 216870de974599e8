/*
 * Moves a reservation to another shift. The fields newShiftId and newShiftDate go out as shift_id
 * and date.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json
import io.galvito.remote.api.models.DateTimeRemote

data class RescheduleReservationRequestBody(
  @Json(name = "reservation_id") val reservationId: String,
  @Json(name = "shift_id") val newShiftId: String,
  @Json(name = "date") val newShiftDate: DateTimeRemote
)
