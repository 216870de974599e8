/*
 * Sends a phone number together with its verification code as a JSON body.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json
import io.galvito.remote.api.models.PhoneNumberRemote

/**
 * The method reuses ResetPasswordRequest's ResetMethod type and may be null.
 */
data class VerifyPhoneRequest(
    @Json(name = "phone_data") val phone: PhoneNumberRemote,
    @Json(name = "verification_code") val verificationCode: String,
    @Json(name = "method") val method: ResetPasswordRequest.ResetMethod?
)
