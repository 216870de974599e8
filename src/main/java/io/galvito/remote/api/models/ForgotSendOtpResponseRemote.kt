/*
 * Moshi response with a DateTimeRemote next attempt plus an attempt count and total, all nullable.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class ForgotSendOtpResponseRemote(
    @Json(name = "next_attempt")
    val nextAttempt: DateTimeRemote?,
    @Json(name = "attempt_count")
    val attemptCount: Int?,
    @Json(name = "attempt_total")
    val attemptTotal: Int?
)
