/*
 * Binds the required order_id, payment_token and card_registration_email strings to one payment
 * setup, so a missing key fails parsing.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class PaymentConfigurationRemote(
    @Json(name = "order_id") val orderId: String,
    @Json(name = "payment_token") val paymentToken: String,
    @Json(name = "card_registration_email") val registrationEmail: String
) : RemoteModel
