/*
 * Maps a saved payment card from JSON, with the card_subtype key becoming cardType.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class PaymentCardRemote(
    @Json(name = "card_id") val cardId: String,
    @Json(name = "card_subtype") val cardType: CardSubtypeRemote,
    @Json(name = "card_number") val cardNumber: String,
    @Json(name = "authorized") val isAuthorized: Boolean? = false
) : RemoteModel
