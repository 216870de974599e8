/*
 * Folds the result of setting the default payment method into the setDefaultPaymentMethod field.
 * Idle marks it as loading, Success stores the chosen method, and Error stores the processor's
 * message for the throwable. Every other field is copied unchanged.
 */
package app.payment.state

import app.mapper4.ServiceLocator

internal class SetDefaultResultReducer(
    private var state: SelectPaymentMethodViewState,
    private val processor: SelectPaymentMethodProcessor
) {
    internal fun invokeSetDefaultResult(
        result: PaymentActionResult.SetDefaultPaymentMethodResult
    ): SelectPaymentMethodViewState {
        state = state.copy(
            setDefaultPaymentMethod = when (result) {
                // Success carries the domain object that was sent to the payment processor. The
                // payment method mapper converts it back to the UI model before it is stored.
                PaymentActionResult.SetDefaultPaymentMethodResult.Idle -> state
                    .setDefaultPaymentMethod.withLoading()

                is PaymentActionResult.SetDefaultPaymentMethodResult.Success -> state
                    .setDefaultPaymentMethod.withSuccess(
                        ServiceLocator.apiMapper
                            .paymentMethodMapper()
                            .toModel(result.defaultPaymentMethod)
                    )

                is PaymentActionResult.SetDefaultPaymentMethodResult.Error -> state
                    .setDefaultPaymentMethod.withError(
                        processor.getErrorMessage(result.throwable)
                    )
            }
        )
        return state
    }
}
