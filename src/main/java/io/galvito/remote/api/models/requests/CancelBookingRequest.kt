/*
 * Holds the user's optional current location, serialized under user_current_location, as a
 * RemoteModel request body.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel
import io.galvito.remote.api.models.responses.LocationRemote

data class CancelBookingRequest(
    @Json(name = "user_current_location") val location: LocationRemote?
) : RemoteModel
