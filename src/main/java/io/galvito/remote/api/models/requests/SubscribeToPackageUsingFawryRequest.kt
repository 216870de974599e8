/*
 * Subscription request that adds the package id and passes its payment method up to the
 * SubscribeToPackageRequest constructor.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class SubscribeToPackageUsingFawryRequest(
    @Json(name = "package_id") val packageId: String,
    @Json(name = "payment_method") val paymentMethod: SubscribeToPackageRequest.PaymentMethod
) : SubscribeToPackageRequest(paymentMethod), RemoteModel
