/*
 * These extensions return status-changed copies of a GetPackagesPaymentMethodsViewState and never
 * change the receiver.
 */
package app.subscription

import app.state.ViewState.ViewStatus

/**
 * Loading keeps the payload already shown and drops any earlier error message.
 */
fun GetPackagesPaymentMethodsViewState.withLoading(): GetPackagesPaymentMethodsViewState = copy(status = ViewStatus.LOADING, payload = payload, errorMessage = null)
fun GetPackagesPaymentMethodsViewState.withSuccess(payload: PackagesPaymentMethodsPayload): GetPackagesPaymentMethodsViewState = copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
/**
 * Failure keeps the last successful payload and stores the new, possibly null, error message.
 */
fun GetPackagesPaymentMethodsViewState.withError(errorMessage: String?): GetPackagesPaymentMethodsViewState = copy(status = ViewStatus.FAILURE, payload = payload, errorMessage = errorMessage)
