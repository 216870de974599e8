/*
 * Holds the JSON body of a business profile update. Every field is nullable.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json
import io.galvito.remote.api.models.AddressRemote
import io.galvito.remote.api.models.GenderRemote
import io.galvito.remote.api.models.RemoteModel

/**
 * The gender and pickup values are nested remote models, serialized under the gender and pickup
 * keys.
 */
data class UpdateBusinessProfileRequestRemote(
    @Json(name = "employee_name") val employeeName: String?,
    @Json(name = "gender") val gender: GenderRemote?,
    @Json(name = "pickup") val pickup: AddressRemote?,
    @Json(name = "email") val email: String?
): RemoteModel
