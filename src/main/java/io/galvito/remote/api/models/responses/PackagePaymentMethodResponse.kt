/*
 * Payment choices for a package, split into internal methods and external services, and either
 * list may be null.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class PackagePaymentMethodResponse(
  @Json(name = "internal_payment_methods") val internalPaymentMethods: List<PackageInternalPaymentMethodRemote>?,
  @Json(name = "external_payment_services") val externalPaymentServices: List<PackageExternalPaymentServiceRemote>?
) : RemoteModel
