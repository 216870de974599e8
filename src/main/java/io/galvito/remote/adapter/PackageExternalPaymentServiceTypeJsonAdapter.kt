/*
 * Reads a package's external payment service from JSON.
 */
package io.galvito.remote.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import io.galvito.remote.api.models.responses.PackageExternalPaymentServiceTypeRemote
import io.galvito.remote.api.models.responses.PackageExternalPaymentServiceTypeRemote.MPESA

class PackageExternalPaymentServiceTypeJsonAdapter {

    @ToJson
    fun toJson(externalPaymentType: PackageExternalPaymentServiceTypeRemote): String {
        throw UnsupportedOperationException()
    }

    @FromJson
    fun fromJson(str: String): PackageExternalPaymentServiceTypeRemote =
            when (str.lowercase()) {
                "m_pesa" -> MPESA
                "fawry" -> PackageExternalPaymentServiceTypeRemote.FAWRY
                else -> PackageExternalPaymentServiceTypeRemote.OTHER
            }
}
