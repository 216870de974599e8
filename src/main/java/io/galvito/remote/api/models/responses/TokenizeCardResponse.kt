/*
 * Holds the JSON reply to a card tokenize call, mapped by Moshi from snake_case keys; every field
 * except email is read-only once built.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.DateTimeRemote

data class TokenizeCardResponse(
        @Json(name = "id") val id: String,
        @Json(name = "token") val token: String,
        @Json(name = "masked_pan") val maskedPan: String,
        @Json(name = "merchant_id") val merchantId: String,
        @Json(name = "card_subtype") val cardSubtype: CardSubtypeRemote,
        @Json(name = "created_at") val createdAt: DateTimeRemote,
        @Json(name = "email") var email: String
)
