/*
 * Analytics event action_change_payment that records the chosen payment method and an optional
 * trip type, which defaults to null. The enum gives each method a fixed lowercase reporting
 * string.
 */
package app.analytics.events

import app.analytics.NamedItem

/**
 * Event to indicate change in payment type
 */
data class ActionChangePaymentEvent(
    val selectedPayment: PaymentMethod,
    val tripType: PricingType? = null
) : NamedItem("action_change_payment") {

    enum class PaymentMethod {
        CASH,
        CARD,
        MPESA,
        FAWRY,
        ORANGE_POINTS,
        VALU,
        ;

        fun serialize(): String = when (this) {
            CASH -> "cash"
            CARD -> "card"
            // MPESA is reported as m_pesa, with an underscore, and not as its plain lowercased
            // name.
            MPESA -> "m_pesa"

            FAWRY -> "fawry"
            VALU -> "valu"
            ORANGE_POINTS -> "orange_points"
        }
    }
}
