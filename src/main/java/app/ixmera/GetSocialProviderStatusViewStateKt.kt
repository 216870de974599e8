/*
 * Marks provider status as SUCCESS with the given payload and clears any error.
 */
package app.ixmera

import app.state.ViewState.ViewStatus

fun GetSocialProviderStatusViewState.toSuccess(payload: GetSocialProviderStatusViewState.ProviderPayload) =
    copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
