/*
 * Holds reservation status from JSON, where the enabled flag and the expiry string may both be
 * null.
 */
package io.galvito.remote.api.models.widgets

import com.squareup.moshi.Json

import io.galvito.remote.api.models.RemoteModel

data class ReservationStatusRemote(
    @Json(name = "enabled") val enabled: Boolean?,
    @Json(name = "expiry") val expiry: String?
) : RemoteModel
