/*
 * Request body choosing the default payment option, nested under payment_option as a type plus an
 * id that defaults to null.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel
import io.galvito.remote.api.models.responses.PaymentOptionTypeRemote

data class SetDefaultPaymentMethodRequest(
    @Json(name = "payment_option")
    val method: PaymentOption
) : RemoteModel {

    data class PaymentOption(
        @Json(name = "type")
        val type: PaymentOptionTypeRemote,
        @Json(name = "id")
        val id: String? = null
    ): RemoteModel
}
