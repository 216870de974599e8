/*
 * Card details and order data sent for tokenization; documentId is the only optional field and
 * defaults to null.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json

/**
 * Unlike the subscription requests, this class does not implement RemoteModel.
 */
data class TokenizeCardRequest(
    @Json(name = "pan") val pan: String,
    @Json(name = "document_id") val documentId: String? = null,
    @Json(name = "cardholder_name") val cardholderName: String,
    @Json(name = "expiry_month") val expiryMonth: String,
    @Json(name = "expiry_year") val expiryYear: String,
    @Json(name = "order_id") val orderId: String,
    @Json(name = "payment_token") val paymentToken: String
)
