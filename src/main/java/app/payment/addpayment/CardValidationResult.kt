/*
 * Outcomes of a card check: a valid card with its UI model, invalid details with failure data, or
 * the payload-free markers Reset and Empty.
 */
package app.payment.addpayment

import app.ui.model.AddCardFailureUiModel
import app.ui.model.PaymentMethodUiModel

sealed class CardValidationResult {
    data class ValidCard(val card: PaymentMethodUiModel) : CardValidationResult()

    data class InvalidCardDetails(val payLoad: AddCardFailureUiModel) : CardValidationResult()

    object Reset : CardValidationResult()

    object Empty : CardValidationResult()
}
