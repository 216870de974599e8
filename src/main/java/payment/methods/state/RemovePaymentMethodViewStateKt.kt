/*
 * Transition helpers for the removal state; each returns a copy with a new status.
 */
package payment.methods.state

import app.state.ViewState
import app.ui.model.PaymentMethodUiModel

/**
 * Keeps the last list, so it is still there after a failed removal.
 */
internal fun RemovePaymentMethodViewState.failure(errorMessage: String?): RemovePaymentMethodViewState =
    copy(
        status = ViewState.ViewStatus.FAILURE,
        payload = payload,
        errorMessage = errorMessage
    )

/**
 * Clears the previous error but keeps the last list while the removal runs.
 */
internal fun RemovePaymentMethodViewState.loading(): RemovePaymentMethodViewState =
    copy(
        status = ViewState.ViewStatus.LOADING,
        payload = payload,
        errorMessage = null
    )

/**
 * Replaces the list and clears any error.
 */
internal fun RemovePaymentMethodViewState.success(
    payload: List<PaymentMethodUiModel>,
): RemovePaymentMethodViewState =
    copy(
        status = ViewState.ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null
    )
