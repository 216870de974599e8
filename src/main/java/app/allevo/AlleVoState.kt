/*
 * Extension functions that move an AlleVoViewState to failure, loading or success status, and only
 * failure keeps an error message.
 */
package app.allevo

import app.booking5.AlleVoScreenUIModel
import app.state.ViewState.ViewStatus.FAILURE
import app.state.ViewState.ViewStatus.LOADING
import app.state.ViewState.ViewStatus.SUCCESS

internal fun AlleVoViewState.failure(message: String?): AlleVoViewState = copy(
    status = FAILURE,
    payload = payload,
    errorMessage = message
)

/**
 * Keeps the previous payload, so content stays available while reloading.
 */
internal fun AlleVoViewState.loading(): AlleVoViewState = copy(
    status = LOADING,
    payload = payload,
    errorMessage = null
)

internal fun AlleVoViewState.success(payload: AlleVoScreenUIModel): AlleVoViewState =
    copy(
        status = SUCCESS,
        payload = payload,
        errorMessage = null
    )
