/*
 * Success swaps in the new list and clears the error. Failure keeps whatever list was held before
 * and sets the message, which defaults to null.
 */
package app.auth.state

import app.state.ViewState.ViewStatus
import app.ui.model.SocialLoginProvider

internal fun GetAuthProvidersViewState.withSuccess(payload: List<SocialLoginProvider>): GetAuthProvidersViewState =
    copy(
        status = ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null,
    )

internal fun GetAuthProvidersViewState.withFailure(errorMessage: String? = null): GetAuthProvidersViewState =
    copy(
        status = ViewStatus.FAILURE,
        payload = payload,
        errorMessage = errorMessage,
    )
