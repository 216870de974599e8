/*
 * Request body for social sign-up: a provider token and provider, plus phone, city and
 * verification code id; only email is optional, defaulting to null.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json
import io.galvito.remote.api.models.PhoneNumberRemote

data class SignUpSocialRequest(
    @Json(name = "token")
    val token: String,
    @Json(name = "provider")
    val providerRemote: SocialProviderRemote,
    @Json(name = "phone_data")
    val phone: PhoneNumberRemote,
    @Json(name = "email")
    val email: String? = null,
    @Json(name = "city_id")
    val cityId: String,
    @Json(name = "verification_code_id")
    val verificationCodeId: String
)
