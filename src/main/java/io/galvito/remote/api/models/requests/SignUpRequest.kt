/*
 * Request body for signing up with name, phone, password and city; email may be null, referralCode
 * defaults to null, and a verification code id is always required.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json
import io.galvito.remote.api.models.PhoneNumberRemote

data class SignUpRequest(
    @Json(name = "name")
    val name: String,
    @Json(name = "email")
    val email: String?,
    @Json(name = "phone_data")
    val phone: PhoneNumberRemote,
    @Json(name = "password")
    val password: String,
    @Json(name = "verification_code_id")
    val verificationCodeId: String,
    @Json(name = "city_id")
    val cityId: String,
    @Json(name = "referral_code")
    val referralCode: String? = null
)
