/*
 * Folds the list of valid payment methods into the getValidPaymentMethods field. Idle marks it as
 * loading, Success stores the methods with the pay-on-bus flag applied, and Error stores the
 * processor's message for the throwable.
 */
package app.payment.state

internal class ValidMethodsResultReducer(
    private var state: SelectPaymentMethodViewState,
    private val processor: SelectPaymentMethodProcessor
) {
    internal fun invokeValidMethodsResult(
        result: PaymentActionResult.GetValidPaymentMethodsResult
    ): SelectPaymentMethodViewState {
        state = state.copy(
            getValidPaymentMethods = when (result) {
                PaymentActionResult.GetValidPaymentMethodsResult.Idle -> state
                    .getValidPaymentMethods.withLoading()

                is PaymentActionResult.GetValidPaymentMethodsResult.Success -> {
                    // The single flag from the result replaces each method's own
                    // isPayOnBusAvailable. With two methods and a true flag, both stored entries
                    // read true, whatever they held before.
                    val methods = result.methods.map { method ->
                        method.copy(
                            method = method.method.copy(
                                isPayOnBusAvailable = result.isPayOnBusAvailable
                            )
                        )
                    }
                    state
                        .getValidPaymentMethods.withSuccess(methods)
                }

                is PaymentActionResult.GetValidPaymentMethodsResult.Error -> state
                    .getValidPaymentMethods.withError(
                        processor.getErrorMessage(result.throwable)
                    )
            }
        )
        return state
    }
}
