/*
 * Moshi model of a response whose "last_booking" entry may be null.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json
import io.galvito.remote.api.models.responses.MinimizedBookingRemote

data class LastBookingRemote(@Json(name = "last_booking") val booking: MinimizedBookingRemote?) : RemoteModel
