/*
 * Folds the card authorization result into the authorizeCardIntent field of the view state. Idle
 * marks it as loading, Success stores the payment URL, and Error stores the processor's message
 * for the throwable. All other fields are copied unchanged.
 */
package app.payment.state

import app.payment2.setFailure
import app.payment2.setLoading
import app.payment2.setSuccess

internal class AuthorizeCardResultReducer(
    private var state: SelectPaymentMethodViewState,
    private val processor: SelectPaymentMethodProcessor
) {
    internal fun invokeAuthorizeResult(
        result: PaymentActionResult.PaymentUrlResult
    ): SelectPaymentMethodViewState {
        // A null paymentUrl in Success is stored as an empty string through orEmpty, so a
        // successful result never stores null.
        state = state.copy(
            authorizeCardIntent = when (result) {
                PaymentActionResult.PaymentUrlResult.Idle -> state
                    .authorizeCardIntent.setLoading()

                is PaymentActionResult.PaymentUrlResult.Success -> state
                    .authorizeCardIntent.setSuccess(result.paymentUrl.orEmpty())

                is PaymentActionResult.PaymentUrlResult.Error -> state
                    .authorizeCardIntent.setFailure(
                        processor.getErrorMessage(result.throwable)
                    )
            }
        )
        return state
    }
}
