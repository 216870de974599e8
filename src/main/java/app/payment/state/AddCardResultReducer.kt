/*
 * Folds the result of the add-card check into the checkAddCardEnabled field of the view state. A
 * success stores a new payload built from the result's two flags, and an error stores the
 * processor's message for the throwable. Every other field is carried over by copy.
 */
package app.payment.state

import app.payment.state.PaymentActionResult.CheckAddCardPayload

internal class AddCardResultReducer(
    private var state: SelectPaymentMethodViewState,
    private val processor: SelectPaymentMethodProcessor
) {
    internal fun invokeAddCardResult(
        result: PaymentActionResult.CheckAddCardResult
    ): SelectPaymentMethodViewState {
        // The when has no else branch, so it compiles only because Success and Error cover every
        // case of this result type. A new subtype would need a branch here.
        state = state.copy(
            checkAddCardEnabled = when (result) {
                is PaymentActionResult.CheckAddCardResult.Success -> state
                    .checkAddCardEnabled.withSuccess(
                        CheckAddCardPayload(
                            canAddCard = result.payload.canAddCard,
                            shouldAddPaymentMethodNewBadge = result.payload.shouldAddPaymentMethodNewBadge
                        )
                    )

                is PaymentActionResult.CheckAddCardResult.Error -> state
                    .checkAddCardEnabled.withError(
                        processor.getErrorMessage(result.throwable)
                    )
            }
        )
        return state
    }
}
