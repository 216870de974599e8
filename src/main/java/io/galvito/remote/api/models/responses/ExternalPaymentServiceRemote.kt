/*
 * Describes one external payment service by type and name, with a minimum amount that may be null.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class ExternalPaymentServiceRemote(
    @Json(name = "type") val type: ExternalPaymentServiceTypeRemote,
    @Json(name = "name") val name: String,
    @Json(name = "min_amount") val minAmount: Int?
) : RemoteModel
