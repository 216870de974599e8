/*
 * Moves a copy-toggle state to SUCCESS with a new payload and no error.
 */
package marketplace.passengers.details

import app.state.ViewState

fun CopyToggleViewState.withSuccess(payload: CopyToggleViewState.CopyTogglePayload) =
    copy(status = ViewState.ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null
    )
