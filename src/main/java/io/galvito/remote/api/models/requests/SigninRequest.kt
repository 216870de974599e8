/*
 * Carries the phone data and password for sign-in, written by Moshi under the phone_data and
 * password keys.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json
import io.galvito.remote.api.models.PhoneNumberRemote

data class SigninRequest(
    @Json(name = "phone_data") val phone: PhoneNumberRemote,
    @Json(name = "password") val password: String
)
