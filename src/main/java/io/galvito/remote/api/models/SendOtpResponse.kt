/*
 * Moshi OTP-send response whose retry delay is a nullable string.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class SendOtpResponse(
  @Json(name = "retryTimeInSeconds") val retryTimeInSeconds: String?
)
