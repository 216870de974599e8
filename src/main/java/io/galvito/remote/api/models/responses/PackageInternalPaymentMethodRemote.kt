/*
 * One internal payment method read through Moshi, where "type" fills typeExternal and the nullable
 * "cards" list may be null.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class PackageInternalPaymentMethodRemote(
  @Json(name = "type") val typeExternal: PackageInternalPaymentMethodTypeRemote,
  @Json(name = "name") val name: String,
  @Json(name = "cards") val cards: List<PaymentCardRemote>?
) : RemoteModel
