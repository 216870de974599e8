/*
 * Payment request event sent under the name action_request_private_bus; its payment method is
 * either a named method or an explicit not-selected case.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionRequestMinoVio(
    val paymentMethod: PaymentMethod,
) : NamedItem("action_request_private_bus") {

    sealed class PaymentMethod {
        class NamedPaymentMethod(val name: String) : PaymentMethod()
        object NotSelectedPaymentMethod : PaymentMethod()

        /**
         * A named method returns its own name as the key, and the not-selected case returns
         * not_selected.
         */
        fun toKey(): String {
            return when (this) {
                NotSelectedPaymentMethod -> "not_selected"
                is NamedPaymentMethod -> this.name
            }
        }
    }
}
