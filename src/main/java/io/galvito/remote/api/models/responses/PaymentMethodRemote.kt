/*
 * Describes one payment method read from JSON: its type and default flag are required, while the
 * card fields are optional and fall back to null.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class PaymentMethodRemote(
    @Json(name = "type") val type: PaymentOptionTypeRemote,
    @Json(name = "card_id") val cardId: String? = null,
    @Json(name = "card_subtype") val cardType: CardSubtypeRemote? = null,
    @Json(name = "card_number") val cardMaskedNumber: String? = null,
    @Json(name = "default") val isDefault: Boolean,
    @Json(name = "authorized") val isAuthorized: Boolean?,
    @Json(name = "maximum_amount") val maxAmount: Int?,
    @Json(name = "minimum_amount") val minAmount: Int?
) : RemoteModel
