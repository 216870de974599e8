/*
 * Moshi model of a carrier with its name, logo, rating and optional phone data, used by booked
 * trip responses.
 */
package io.galvito.remote.api.models.responses.travel.booking

import com.squareup.moshi.Json
import io.galvito.remote.api.models.PhoneNumberRemote
import io.galvito.remote.api.models.RemoteModel

data class CarrierWithPhoneNumberRemote(
    @Json(name = "name") val name: String,
    @Json(name = "logo") val logo: String,
    @Json(name = "rating") val rating: Double,
    @Json(name = "phone_data") val phone: PhoneNumberRemote?
) : RemoteModel
