/*
 * Holds three nullable lists; the "topup_services" key fills the property vouchers, which has the
 * same element type as others.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class WalletTopupMethodsRemote(
    @Json(name = "cards") val cards: List<PaymentCardRemote>?,
    @Json(name = "topup_services") val vouchers: List<ExternalPaymentServiceRemote>?,
    @Json(name = "others") val others: List<ExternalPaymentServiceRemote>?
) : RemoteModel
