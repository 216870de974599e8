/*
 * Phone verification code request: the phone data goes under phone_data, and the chosen OTP option
 * goes under method.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json
import io.galvito.remote.api.models.OTPOptionRemote
import io.galvito.remote.api.models.PhoneNumberRemote

data class PhoneVerificationCodeRequest(
    @Json(name = "phone_data") val phone: PhoneNumberRemote,
    @Json(name = "method") val otpOption: OTPOptionRemote
)
