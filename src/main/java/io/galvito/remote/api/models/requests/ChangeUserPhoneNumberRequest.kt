/*
 * Pairs phone data with a verification code id under phone_data and verification_code_id; neither
 * may be null.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json
import io.galvito.remote.api.models.PhoneNumberRemote

data class ChangeUserPhoneNumberRequest(
    @Json(name = "phone_data") val phone: PhoneNumberRemote,
    @Json(name = "verification_code_id") val verificationCodeId: String
)
