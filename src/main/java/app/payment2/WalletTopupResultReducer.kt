/*
 * Folds a payment URL result from card authorization into the authorizeCardIntent slice and copies
 * the other slices unchanged. On success, orEmpty turns a null URL into an empty string, so the
 * stored success value is never null. On error, the view model's message for the throwable is
 * stored. Idle sets loading, starting from the slice's current value.
 */
package app.payment2

import app.payment2.PaymentState.PaymentUrlState
import app.payment2.PaymentState.PaymentUrlState.Error as PaymentUrlError
import app.payment2.PaymentState.PaymentUrlState.PaymentUrlIdle
import app.payment2.PaymentState.PaymentUrlState.Success as PaymentUrlSuccess

class WalletTopupResultReducer(
    private val state: TopupMethodsViewState,
    private val viewModel: TopupMethodsViewModel
) {

    suspend operator fun invoke(result: PaymentUrlState): TopupMethodsViewState {
        return when (result) {
            PaymentUrlIdle -> state.copy(authorizeCardIntent = state.authorizeCardIntent.setLoading())
            is PaymentUrlSuccess -> state.copy(
                authorizeCardIntent = state.authorizeCardIntent.setSuccess(
                    result.paymentUrl.orEmpty()
                )
            )
            is PaymentUrlError -> state.copy(authorizeCardIntent = state.authorizeCardIntent.setFailure(viewModel.getErrorMessage(result.throwable)))
        }
    }
}
