/*
 * State transitions for internal-method subscriptions; each returns a modified copy rather than
 * changing the receiver.
 */
package app.subscription

import app.state.ViewState

/**
 * Clears a previous error but keeps any earlier payload.
 */
internal fun SubscribeToPackageUsingInternalPaymentMethodViewState.loading() = copy(status = ViewState.ViewStatus.LOADING, errorMessage = null)

internal fun SubscribeToPackageUsingInternalPaymentMethodViewState.succeeded(payload: SubscribeState) = copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)

/**
 * The message defaults to null, so calling failed() with no argument records a failure without
 * text; the payload is left as it was.
 */
internal fun SubscribeToPackageUsingInternalPaymentMethodViewState.failed(m: String? = null) = copy(status = ViewState.ViewStatus.FAILURE, errorMessage = m)
