/*
 * Sealed result types report each step of a payment flow as an Outcome: loading payment methods,
 * getting a payment URL, submitting a payload, receiving a response and confirming. Each step has
 * its own family, with an idle, loading or empty case plus a success case and an error case that
 * holds a Throwable, so a `when` over one family is exhaustive.
 */
package app.subscription

import app.state.Outcome
import app.ui.model.ExternalPaymentOption
import app.ui.model.PackagesPaymentMethodsUiModel
import app.ui.model.PaymentResponse
import io.galvito.remote.api.errors.ResponseError

sealed class PaymentFlowResult : Outcome {

    sealed class PaymentMethodsResult : PaymentFlowResult() {
        object Loading : PaymentMethodsResult()
        data class Success(
            val paymentMethods: PackagesPaymentMethodsUiModel,
            val selectedExternalPaymentOption: ExternalPaymentOption?,
            val shouldShowAddPaymentNewBadge: Boolean,
            val userHasCard: Boolean,
        ) : PaymentMethodsResult()

        data class Error(val throwable: Throwable) : PaymentMethodsResult()
    }

    sealed class PaymentUrlResult : PaymentFlowResult() {
        object Idle : PaymentUrlResult()
        /**
         * paymentUrl is nullable, so a success may still carry no URL.
         */
        data class Success(val paymentUrl: String?) : PaymentUrlResult()
        data class Error(val throwable: Throwable) : PaymentUrlResult()
    }

    sealed class PaymentPayloadResult : PaymentFlowResult() {
        object Empty : PaymentPayloadResult()
        data class Success(val payload: PaymentSubmission) : PaymentPayloadResult()
        data class Error(val throwable: Throwable) : PaymentPayloadResult()

        /**
         * A submission is either Empty or a Failure holding the API error, kept apart from the
         * outer Error's generic throwable.
         */
        sealed class PaymentSubmission {
            object Empty : PaymentSubmission()
            data class Failure(val error: ResponseError.ApiErrorException) : PaymentSubmission()
        }
    }

    sealed class ResponseResult : PaymentFlowResult() {
        object Idle : ResponseResult()
        data class Success(val response: PaymentResponse) : ResponseResult()
        data class Error(val throwable: Throwable) : ResponseResult()
    }

    sealed class ConfirmResult : PaymentFlowResult() {
        object Idle : ConfirmResult()
        data class Success(val response: PaymentResponse) : ConfirmResult()
        data class Error(val throwable: Throwable) : ConfirmResult()
    }
}
