/*
 * Passenger details body: one contact key-value map plus a list holding one string map per
 * passenger.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class PassengersInfoRemote(
    @Json(name = "contact") val contactDetails: Map<String, String>,
    @Json(name = "passengers") val passengersDetails: List<Map<String, String>>
) : RemoteModel
