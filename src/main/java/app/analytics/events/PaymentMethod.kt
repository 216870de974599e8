/*
 * serialize() lowercases with Locale.ENGLISH, so output ignores device locale: MPESA gives mpesa.
 */
package app.analytics.events

import java.util.Locale

enum class PaymentMethod {
    CARD,
    CASH,
    FAWRY,
    MPESA;

    fun serialize(): String = name.lowercase(Locale.ENGLISH)
}
