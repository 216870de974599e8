/*
 * Request body for paying for a package in cash; unlike the card request, it sends no payment
 * reference.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class SubscribeToPackageUsingCashRequest(
    @Json(name = "package_id") val packageId: String,
    @Json(name = "payment_method") val paymentMethod: SubscribeToPackageRequest.PaymentMethod,
    @Json(name = "source") val source: SubscribeToPackageRequest.Source
) : SubscribeToPackageRequest(paymentMethod), RemoteModel
