/*
 * Actions for a payment-method list: listing methods, authorizing a card by a nullable id, or
 * removing a given method.
 */
package io.galvito.presentation.features.booking.payment.list

import app.ui.model.PaymentMethodUiModel
import app.state.Named

sealed class ListPaymentMethodIntent : Named {

    object ListPaymentMethods : ListPaymentMethodIntent()

    data class AuthorizeCardIntent(val cardId: String?) : ListPaymentMethodIntent()

    data class RemovePaymentMethod(val paymentMethod: PaymentMethodUiModel) : ListPaymentMethodIntent()
}
