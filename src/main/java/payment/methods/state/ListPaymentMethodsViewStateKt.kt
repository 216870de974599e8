/*
 * Extension helpers move a list state between loading, success and failure by copying it. Each
 * returns a new value and leaves the receiver unchanged.
 */
package payment.methods.state

import app.state.ViewState

/**
 * Keeps the previous payload, so methods already loaded stay available next to the error.
 */
internal fun ListPaymentMethodsViewState.failure(errorMessage: String?): ListPaymentMethodsViewState =
    copy(
        status = ViewState.ViewStatus.FAILURE,
        payload = payload,
        errorMessage = errorMessage
    )

/**
 * Clears any old error but keeps the payload while a reload runs.
 */
internal fun ListPaymentMethodsViewState.loading(): ListPaymentMethodsViewState =
    copy(
        status = ViewState.ViewStatus.LOADING,
        payload = payload,
        errorMessage = null
    )

/**
 * Replaces the payload and clears the error.
 */
internal fun ListPaymentMethodsViewState.success(
    payload: ListPaymentMethodsViewState.Payload,
): ListPaymentMethodsViewState =
    copy(
        status = ViewState.ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null
    )
