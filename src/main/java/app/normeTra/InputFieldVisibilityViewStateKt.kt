/*
 * Sets the visibility flag and marks the state SUCCESS, clearing any error.
 */
package app.normeTra

import app.state.ViewState

fun InputFieldVisibilityViewState.withSuccess(payload: Boolean) =
    copy(
        status = ViewState.ViewStatus.SUCCESS,
        errorMessage = null,
        payload = payload,
    )
