package io.galvito.remote.api.models.requests.travel.payment

import com.squareup.moshi.Json

import io.galvito.remote.api.models.RemoteModel

/**
 * Represents a response sent after the authorize card API which returns the url for the payment gateway
 *
 * @param paymentUrl url for the payment gateway
 *
 */
class AuthorizeCardResponse(@Json(name = "payment_url") val paymentUrl: String?) : RemoteModel
