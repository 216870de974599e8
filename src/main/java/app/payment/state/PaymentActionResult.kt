/*
 * Result types reported by payment actions, each a sealed set of idle, success and error cases
 * that carry either a payload or the thrown error.
 */
package app.payment.state

import app.model2.PaymentMethodItem
import app.ui.model.PaymentOptionUiModel
import app.state.Outcome

sealed class PaymentActionResult : Outcome {

    sealed class SetDefaultPaymentMethodResult : Outcome {
        object Idle : SetDefaultPaymentMethodResult()
        data class Success(val defaultPaymentMethod: PaymentMethodItem) : SetDefaultPaymentMethodResult()
        data class Error(val throwable: Throwable) : SetDefaultPaymentMethodResult()
    }

    /**
     * Only this family subclasses PaymentActionResult; the other result families implement Outcome
     * directly.
     */
    sealed class PaymentUrlResult : PaymentActionResult() {
        object Idle : PaymentUrlResult()
        /**
         * The URL may be null even on success.
         */
        data class Success(val paymentUrl: String?) : PaymentUrlResult()
        data class Error(val throwable: Throwable) : PaymentUrlResult()
    }

    sealed class GetValidPaymentMethodsResult : Outcome {
        object Idle : GetValidPaymentMethodsResult()
        /**
         * Along with the options, success reports whether pay-on-bus is available.
         */
        data class Success(
            val methods: List<PaymentOptionUiModel>,
            val isPayOnBusAvailable: Boolean
        ) : GetValidPaymentMethodsResult()

        data class Error(val throwable: Throwable) : GetValidPaymentMethodsResult()
    }

    /**
     * This family has no idle case, only success or error.
     */
    sealed class CheckAddCardResult : Outcome {
        data class Success(val payload: CheckAddCardPayload) : CheckAddCardResult()
        data class Error(val throwable: Throwable) : CheckAddCardResult()
    }

    /**
     * Two flags carried both by the add-card result and by its view state.
     */
    data class CheckAddCardPayload(
        val canAddCard: Boolean,
        val shouldAddPaymentMethodNewBadge: Boolean
    )

}
