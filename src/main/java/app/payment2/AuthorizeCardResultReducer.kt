/*
 * Folds a wallet top-up result into the getTopupMethods slice and copies the other slices
 * unchanged. Idle sets loading, success stores the methods together with the user's card flag, and
 * an error stores the message the view model builds from the throwable.
 */
package app.payment2

import app.payment2.PaymentState.WalletTopupState

class AuthorizeCardResultReducer(
    private val state: TopupMethodsViewState,
    private val viewModel: TopupMethodsViewModel
) {

    suspend operator fun invoke(result: WalletTopupState): TopupMethodsViewState {
        return when (result) {
            WalletTopupState.WalletTopupIdle -> state.copy(getTopupMethods = state.getTopupMethods.setLoading())
            is WalletTopupState.Success -> state.copy(
                getTopupMethods = state.getTopupMethods.setSuccess(
                    GetTopupMethodsPayload(result.walletTopupMethods, result.userHasCard)
                )
            )
            is WalletTopupState.Error -> state.copy(getTopupMethods = state.getTopupMethods.setFailure(viewModel.getErrorMessage(result.throwable)))
        }
    }
}
