/*
 * Moshi adapter that turns one flat payment-method JSON object into a nested PaymentOptionRemote.
 * Moshi first decodes the JSON into PaymentMethodRawModel using the field names in its @Json
 * annotations, then passes that object to fromJson. fromJson moves the card, limit and default
 * fields into PaymentMethodRemote and keeps the validity flag on the outer option. Writing JSON is
 * not supported, because toJson always throws.
 */
package io.galvito.remote.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.ToJson

import io.galvito.remote.api.models.RemoteModel
import io.galvito.remote.api.models.responses.CardSubtypeRemote
import io.galvito.remote.api.models.responses.PaymentMethodRemote
import io.galvito.remote.api.models.responses.PaymentOptionRemote
import io.galvito.remote.api.models.responses.PaymentOptionTypeRemote

class PaymentMethodAdapter {
  /**
   * The card fields default to null, so objects without card data still decode; isDefault and
   * isValid are non-null and have no default.
   */
  data class PaymentMethodRawModel(
    @Json(name = "type") val method: PaymentOptionTypeRemote,
    @Json(name = "card_id") val cardId: String? = null,
    @Json(name = "card_subtype") val cardType: CardSubtypeRemote? = null,
    @Json(name = "card_number") val cardMaskedNumber: String? = null,
    @Json(name = "default") val isDefault: Boolean,
    @Json(name = "authorized") val isAuthorized: Boolean?,
    @Json(name = "valid") val isValid: Boolean,
    @Json(name = "maximum_amount") val maxAmount: Int?,
    @Json(name = "minimum_amount") val minAmount: Int?
  ) : RemoteModel

  @FromJson
  fun fromJson(paymentMethod: PaymentMethodRawModel): PaymentOptionRemote {
    // PaymentMethodRemote takes its arguments by position, so this order must match its
    // constructor; isValid goes only to the outer PaymentOptionRemote.
    return PaymentOptionRemote(
      PaymentMethodRemote(
        paymentMethod.method,
        paymentMethod.cardId,
        paymentMethod.cardType,
        paymentMethod.cardMaskedNumber,
        paymentMethod.isDefault,
        paymentMethod.isAuthorized,
        paymentMethod.maxAmount,
        paymentMethod.minAmount
      ),
      paymentMethod.isValid
    )
  }

  @ToJson
  fun toJson(paymentMethod: PaymentMethodRawModel): String {
    throw UnsupportedOperationException()
  }
}
