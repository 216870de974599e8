/*
 * Lists the payment options; with no @Json names, JSON values must match the constant names
 * exactly.
 */
package io.galvito.remote.api.models.responses

import io.galvito.remote.api.models.RemoteModel

enum class SupportedPaymentOptionsRemote : RemoteModel {
	CASH,
	MPESA,
	CARD,
	VALU,
	WALLET,
	APPLE_PAY,
	BANK_INSTALLMENTS,
	SOUHOOLA,
	AMAN,
	FORSA,
	PREMIUM,
	CONTACT,
	HALAN,
	SYMPL,
	KIOSK,
	INSTAPAY
}
