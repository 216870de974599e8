/*
 * Returns a copy set to SUCCESS with the given provider, clearing any earlier error message.
 */
package app.auth.state

import app.state.ViewState.ViewStatus
import app.ui.model.SocialLoginProvider

fun TokenNotAvailableViewState.withSuccess(payload: SocialLoginProvider) =
    copy(
        status = ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null,
    )
