/*
 * Lists the payment option types the JSON type field can hold, and maps each lowercase wire string
 * to an enum constant through @Json.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

/**
 * Moshi's built-in enum adapter rejects any string not listed here, which fails the enclosing
 * parse.
 */
enum class PaymentOptionTypeRemote : RemoteModel {
    @Json(name = "cash")
    CASH,

    @Json(name = "card")
    CARD,

    @Json(name = "fawry")
    FAWRY,

    @Json(name = "ebanx")
    EBANX,

    /**
     * The wire name m_pesa keeps its underscore but the constant drops it, so the wire string
     * cannot be built from the constant name.
     */
    @Json(name = "m_pesa")
    MPESA,

    @Json(name = "valu")
    VALU,

    @Json(name = "wallet")
    WALLET,

    @Json(name = "apple_pay")
    APPLE_PAY,

    @Json(name = "bank_installments")
    BANK_INSTALLMENTS,

    @Json(name = "souhoola")
    SOUHOOLA,

    @Json(name = "aman")
    AMAN,

    @Json(name = "forsa")
    FORSA,

    @Json(name = "premium")
    PREMIUM,

    @Json(name = "contact")
    CONTACT,

    @Json(name = "halan")
    HALAN,

    @Json(name = "sympl")
    SYMPL,

    @Json(name = "kiosk")
    KIOSK,

    @Json(name = "instapay")
    INSTAPAY,
}
