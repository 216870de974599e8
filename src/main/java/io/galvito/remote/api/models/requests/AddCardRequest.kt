/*
 * Describes the body sent to add a payment card, with Moshi writing each property under the
 * snake_case key in its @Json annotation.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json
import io.galvito.remote.api.models.responses.CardSubtypeRemote
import io.galvito.remote.api.models.responses.PaymentOptionTypeRemote

/**
 * Renaming a property keeps its wire key; only maskedPanData may be null, so every other field
 * must be supplied.
 */
data class AddCardRequest(
    @Json(name = "method_type") val method: PaymentOptionTypeRemote,
    @Json(name = "card_payment_id") val id: String,
    @Json(name = "card_payment_token") val token: String,
    @Json(name = "card_masked_pan") val maskedPan: String,
    @Json(name = "card_masked_pan_data") val maskedPanData: String?,
    @Json(name = "merchant_id") val merchantId: String,
    @Json(name = "card_subtype") val cardSubtype: CardSubtypeRemote
)
