/*
 * Moshi model grouping the shifts listed under one date.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class ShiftsDayRemote(
  @Json(name = "date") val date: DateTimeRemote,
  @Json(name = "shifts") val shifts: List<ShiftRemote>
) : RemoteModel
