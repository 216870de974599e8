/*
 * Lists the external payment service types a response can carry; Moshi's enum adapter matches each
 * JSON string to the constant with the same name.
 */
package io.galvito.remote.api.models.responses

import io.galvito.remote.api.models.RemoteModel

enum class ExternalPaymentServiceTypeRemote : RemoteModel {
    ORANGE_POINTS,
    MPESA,
    FAWRY,
    VALU,
    WALLET,
    SOUHOOLA,
    AMAN,
    FORSA,
    PREMIUM,
    CONTACT,
    HALAN,
    SYMPL,
    KIOSK,
    INSTAPAY,
    BANK_INSTALLMENTS,
    APPLE_PAY,
    OTHER,
}
