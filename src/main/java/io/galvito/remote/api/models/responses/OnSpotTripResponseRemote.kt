/*
 * Wraps one on-spot trip under the "trip" key, and that trip may be null.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class OnSpotTripResponseRemote(@Json(name = "trip") val trip: OnSpotTripRemote?) : RemoteModel
