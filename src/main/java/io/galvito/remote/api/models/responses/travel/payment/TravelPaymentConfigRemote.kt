/*
 * Moshi model for the payment setup: a payment url, a post-payment url and a payment reference id,
 * all non-null strings.
 */
package io.galvito.remote.api.models.responses.travel.payment

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class TravelPaymentConfigRemote(
    @Json(name = "url") val url: String,
    @Json(name = "post_payment_url") val postPaymentUrl: String,
    @Json(name = "payment_reference_id") val paymentReferenceId: String
) : RemoteModel
