/*
 * Wraps the single required verification_code_id string from a phone verification response.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json

data class PhoneVerificationResponse(
        @Json(name = "verification_code_id")
        val verificationCodeId: String
)
