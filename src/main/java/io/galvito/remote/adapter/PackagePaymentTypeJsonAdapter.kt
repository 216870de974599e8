/*
 * Reads a subscription payment option from JSON into one enum. It accepts the same strings as the
 * separate internal method and external service adapters: cash, card, m_pesa and fawry.
 */
package io.galvito.remote.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import io.galvito.remote.api.models.SubscriptionDataRemote.PaymentOptionTypeRemote
import io.galvito.remote.api.models.SubscriptionDataRemote.PaymentOptionTypeRemote.CARD
import io.galvito.remote.api.models.SubscriptionDataRemote.PaymentOptionTypeRemote.CASH
import io.galvito.remote.api.models.SubscriptionDataRemote.PaymentOptionTypeRemote.FAWRY
import io.galvito.remote.api.models.SubscriptionDataRemote.PaymentOptionTypeRemote.MPESA
import io.galvito.remote.api.models.SubscriptionDataRemote.PaymentOptionTypeRemote.OTHER

class PackagePaymentTypeJsonAdapter {

    @ToJson
    fun toJson(paymentType: PaymentOptionTypeRemote): String {
        throw UnsupportedOperationException()
    }

    @FromJson
    fun fromJson(str: String): PaymentOptionTypeRemote =
            when (str.lowercase()) {
                "m_pesa" -> MPESA
                "card" -> CARD
                "cash" -> CASH
                "fawry" -> FAWRY
                else -> OTHER
            }
}
