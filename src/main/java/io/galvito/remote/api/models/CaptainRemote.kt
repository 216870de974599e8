/*
 * Moshi-mapped captain profile; the phone is read from the nested "phone_data" object, and no
 * field is nullable.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class CaptainRemote(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "phone_data") val phone: PhoneNumberRemote,
    @Json(name = "rating") val rating: Float,
    @Json(name = "photo") val photo: String,
    @Json(name = "can_call") val canCall: Boolean,
) : RemoteModel
