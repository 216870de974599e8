/*
 * These extensions move a GetAuthorizeCardViewState to a new status by copying it, so callers must
 * keep the returned instance.
 */
package app.subscription

import app.state.ViewState.ViewStatus

/**
 * Loading keeps the previous payload but clears any old error.
 */
fun GetAuthorizeCardViewState.withLoading(): GetAuthorizeCardViewState = copy(status = ViewStatus.LOADING, payload = payload, errorMessage = null)
fun GetAuthorizeCardViewState.withSuccess(payload: String): GetAuthorizeCardViewState = copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
/**
 * Failure keeps the last payload alongside the new message.
 */
fun GetAuthorizeCardViewState.withError(errorMessage: String?): GetAuthorizeCardViewState = copy(status = ViewStatus.FAILURE, payload = payload, errorMessage = errorMessage)
