/*
 * Analytics event reported as screen_change_payment when the payment change screen opens. It
 * records the source screen, whether a card exists and optionally the current default method.
 */
package app.analytics.events

import app.analytics.NamedItem
import java.util.Locale

data class ScreenChangePaymentEvent(
    val source: PaymentChangeSource,
    val hasCard: Boolean,
    val currentDefaultPaymentMethod: PaymentMethod2? = null
) : NamedItem("screen_change_payment") {
    enum class PaymentChangeSource {
        SIDE_MENU, BOOKING_CONFIRMATION, NEGATIVE_WALLET_BALANCE, PRIVATE_BUS, PACKAGES, WALLET;

        fun serialize(): String = name.lowercase(Locale.ENGLISH)
    }
}
