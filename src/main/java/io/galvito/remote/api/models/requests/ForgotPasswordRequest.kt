/*
 * Password reset body: a token, the new password and its confirmation, each required.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json

data class ForgotPasswordRequest(
    @Json(name = "token") val token: String,
    @Json(name = "password") val password: String,
    @Json(name = "confirm") val confirm: String
)
