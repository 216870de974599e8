/*
 * Request body for paying for a package through an external service; it sends no source, and its
 * payment reference may be null.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class SubscribeToPackageUsingExternalServiceRequest(
    @Json(name = "package_id") val packageId: String,
    @Json(name = "payment_reference") val paymentReference: String?,
    @Json(name = "payment_method") val paymentMethod: SubscribeToPackageRequest.PaymentMethod
) : SubscribeToPackageRequest(paymentMethod),
    RemoteModel
