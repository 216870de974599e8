/*
 * Moshi shift model where JSON date fills time and reservation fills reservationId, both optional
 * fields defaulting to null.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class ShiftRemote(
  @Json(name = "id") val id: String,
  @Json(name = "date") val time: DateTimeRemote,
  @Json(name = "is_reserved") val isReserved: Boolean,
  @Json(name = "reservation") val reservationId: String? = null,
  @Json(name = "deadline") val deadline: DateTimeRemote? = null
) : RemoteModel
