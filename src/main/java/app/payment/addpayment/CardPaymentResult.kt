/*
 * Describes each state of adding a card as an Outcome, from idle and loading to a saved card or
 * one of three kinds of failure.
 */
package app.payment.addpayment

import app.state.Outcome
import app.ui.model.AddCardFailureUiModel
import app.ui.model.PaymentMethodUiModel

sealed class CardPaymentResult : Outcome {
    object Loading : CardPaymentResult()
    data class Success(val card: PaymentMethodUiModel) : CardPaymentResult()
    data class Error(val throwable: Throwable) : CardPaymentResult()
    /**
     * Holds a throwable like Error, but as its own case so callers can match it apart from other
     * errors.
     */
    data class PaymobServerError(val throwable: Throwable) : CardPaymentResult()
    data class InvalidCardDetails(val failure: AddCardFailureUiModel) : CardPaymentResult()
    object Idle : CardPaymentResult()
}
