/*
 * State transitions for the Fawry subscription view state; each returns a changed copy and leaves
 * the receiver untouched.
 */
package app.subscription

import app.state.ViewState
import app.ui.model.PaymentResponse

/**
 * Any payload from an earlier success is kept; only the old error is cleared.
 */
internal fun SubscribeToPackageUsingFawryExternalServiceViewState.loading() = copy(status = ViewState.ViewStatus.LOADING, errorMessage = null)

internal fun SubscribeToPackageUsingFawryExternalServiceViewState.succeeded(payload: PaymentResponse) = copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)

/**
 * The payload is not reset, so a failure still exposes whatever response an earlier success
 * stored.
 */
internal fun SubscribeToPackageUsingFawryExternalServiceViewState.failed(m: String?) = copy(status = ViewState.ViewStatus.FAILURE, errorMessage = m)
