package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json

/**
 * Represents the retrieve card response
 *
 * @param cardId The card id
 * @param method indicates the type of payment method
 * @param maskedPan the masked card number
 * @param cardSubtype the card subtype
 */
data class AddCardResponse(
    @Json(name = "card_id") val cardId: String,
    @Json(name = "method_type") val method: PaymentOptionTypeRemote,
    @Json(name = "card_masked_pan") val maskedPan: String,
    @Json(name = "card_subtype") val cardSubtype: CardSubtypeRemote)
