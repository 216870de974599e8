/*
 * Request body for resetting a password: the phone number goes out as phone_data, with the reset
 * channel sent as email or phone.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json
import io.galvito.remote.api.models.PhoneNumberRemote

data class ResetPasswordRequest(
    @Json(name = "phone_data")
    val phone: PhoneNumberRemote,
    @Json(name = "method")
    val method: ResetMethod
) {
    enum class ResetMethod {
        @Json(name = "email")
        Email,
        @Json(name = "phone")
        Phone
    }
}
