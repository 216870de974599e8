package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json

/**
 * Response entity for Reset Password
 */
data class ResetPasswordResponse(
    @Json(name = "resetToken") val resetToken: String?
)
