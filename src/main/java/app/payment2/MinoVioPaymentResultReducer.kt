/*
 * Folds a MinoVio payment methods result into the view state. On success, the raw
 * WalletTopupMethodsItem is mapped to domain here through the shared walletTopupMethodsMapper, so
 * the view model's channel carries unmapped data for this path. On error, the view model turns the
 * throwable into the stored message.
 */
package app.payment2

import app.mapper4.ServiceLocator
import app.payment2.PaymentState.MethodsState
import app.payment2.PaymentState.MethodsState.Error as MethodsError
import app.payment2.PaymentState.MethodsState.MethodsIdle
import app.payment2.PaymentState.MethodsState.Success as MethodsSuccess

/**
 * A new instance is built for each result around the state current at that moment, so reusing one
 * would reduce from a stale state.
 */
class MinoVioPaymentResultReducer(
    private val state: TopupMethodsViewState,
    private val viewModel: TopupMethodsViewModel
) {

    /**
     * Changes only minoVioPaymentMethods; the other slices are copied unchanged. Idle marks the
     * slice as loading, starting from its current value.
     */
    suspend operator fun invoke(result: MethodsState): TopupMethodsViewState {
        return when (result) {
            MethodsIdle -> state.copy(minoVioPaymentMethods = state.minoVioPaymentMethods.setLoading())
            is MethodsSuccess -> state.copy(
                minoVioPaymentMethods = state.minoVioPaymentMethods.setSuccess(
                    ServiceLocator.walletTopupMethodsMapper().toDomain(result.methods)
                )
            )
            is MethodsError -> state.copy(minoVioPaymentMethods = state.minoVioPaymentMethods.setFailure(viewModel.getErrorMessage(result.throwable)))
        }
    }
}
