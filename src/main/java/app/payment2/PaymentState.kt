/*
 * Models three separate payment loads (a payment URL, the raw top-up methods and the UI-ready
 * top-up methods), each as its own sealed branch with idle, success and error cases.
 */
package app.payment2

import app.model2.WalletTopupMethodsItem
import app.state.Outcome
import app.ui.model.WalletTopupMethodsUiModel

/**
 * Each branch extends this Outcome root, so a when over one branch is exhaustive with just its
 * three cases.
 */
sealed class PaymentState : Outcome {
    sealed class PaymentUrlState : PaymentState() {
        object PaymentUrlIdle : PaymentUrlState()
        /**
         * paymentUrl is nullable, so a Success may still carry no URL.
         */
        data class Success(
            val paymentUrl: String?,
        ) : PaymentUrlState()

        data class Error(
            val throwable: Throwable,
        ) : PaymentUrlState()
    }

    sealed class MethodsState : PaymentState() {
        object MethodsIdle : MethodsState()
        data class Success(
            val methods: WalletTopupMethodsItem,
        ) : MethodsState()

        data class Error(
            val throwable: Throwable,
        ) : MethodsState()
    }

    sealed class WalletTopupState : PaymentState() {
        object WalletTopupIdle : WalletTopupState()
        data class Success(
            val walletTopupMethods: WalletTopupMethodsUiModel,
            val userHasCard: Boolean,
        ) : WalletTopupState()

        data class Error(
            val throwable: Throwable,
        ) : WalletTopupState()
    }
}
