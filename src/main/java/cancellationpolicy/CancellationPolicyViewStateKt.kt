/*
 * Returns a copy marked SUCCESS with the given flag and the error cleared; the receiver stays
 * unchanged.
 */
package cancellationpolicy

import app.state.ViewState

fun CancellationPolicyEnabledViewState.markSuccess(payload: Boolean): CancellationPolicyEnabledViewState {
    return this.copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
}
