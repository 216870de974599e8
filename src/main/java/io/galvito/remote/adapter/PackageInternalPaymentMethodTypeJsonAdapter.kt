/*
 * Reads a package's internal payment method from JSON.
 */
package io.galvito.remote.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import io.galvito.remote.api.models.responses.PackageInternalPaymentMethodTypeRemote
import io.galvito.remote.api.models.responses.PackageInternalPaymentMethodTypeRemote.CARD

class PackageInternalPaymentMethodTypeJsonAdapter {

    @ToJson
    fun toJson(internalPaymentMethodTypeRemote: PackageInternalPaymentMethodTypeRemote): String {
        throw UnsupportedOperationException()
    }

    @FromJson
    fun fromJson(str: String): PackageInternalPaymentMethodTypeRemote =
            when (str.lowercase()) {
                "cash" -> PackageInternalPaymentMethodTypeRemote.CASH
                "card" -> CARD
                else -> PackageInternalPaymentMethodTypeRemote.OTHER
            }
}
