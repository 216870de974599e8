/*
 * Decodes a payment service type string into ExternalPaymentServiceTypeRemote; encoding is not
 * supported.
 */
package io.galvito.remote.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import io.galvito.remote.api.models.responses.ExternalPaymentServiceTypeRemote

class VoucherTypeJsonAdapter {
    /**
     * Matching ignores case, because lowercase() is locale-invariant; e.g. "Apple_Pay" becomes
     * "apple_pay" and maps to APPLE_PAY. Any string not listed, including an empty one, yields
     * OTHER.
     */
    @FromJson
    fun fromJson(str: String) = when(str.lowercase()) {
        "bank_installments" -> ExternalPaymentServiceTypeRemote.BANK_INSTALLMENTS
        "m_pesa" -> ExternalPaymentServiceTypeRemote.MPESA
        "forsa" -> ExternalPaymentServiceTypeRemote.FORSA
        "halan" -> ExternalPaymentServiceTypeRemote.HALAN
        "premium" -> ExternalPaymentServiceTypeRemote.PREMIUM
        "valu" -> ExternalPaymentServiceTypeRemote.VALU
        "aman" -> ExternalPaymentServiceTypeRemote.AMAN
        "fawry" -> ExternalPaymentServiceTypeRemote.FAWRY
        "apple_pay" -> ExternalPaymentServiceTypeRemote.APPLE_PAY
        "wallet" -> ExternalPaymentServiceTypeRemote.WALLET
        "sympl" -> ExternalPaymentServiceTypeRemote.SYMPL
        "instapay" -> ExternalPaymentServiceTypeRemote.INSTAPAY
        "kiosk" -> ExternalPaymentServiceTypeRemote.KIOSK
        "contact" -> ExternalPaymentServiceTypeRemote.CONTACT
        "orange_points" -> ExternalPaymentServiceTypeRemote.ORANGE_POINTS
        "souhoola" -> ExternalPaymentServiceTypeRemote.SOUHOOLA
        else -> ExternalPaymentServiceTypeRemote.OTHER
    }
    /**
     * Serializing this type with this adapter registered throws UnsupportedOperationException.
     */
    @ToJson
    fun toJson(voucherType: ExternalPaymentServiceTypeRemote): String {
        throw UnsupportedOperationException()
    }
}
