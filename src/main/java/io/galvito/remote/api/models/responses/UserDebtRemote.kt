/*
 * Describes a user's debt status, with an optional message title and body that both default to
 * null.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json

data class UserDebtRemote(
    @Json(name = "debt_status") val debtStatus: DebtStatusRemote,
    @Json(name = "user_message_title") val userMessageTitle: String? = null,
    @Json(name = "user_message_body") val userMessageBody: String? = null
)
