/*
 * Moves user info state to success with a new model, or to failure while keeping the previous
 * model alongside the error.
 */
package business.landing.viewmodel

import app.state.ViewState
import app.ui.model.UserInfoUiModel

fun GetUserInfoViewState.toSuccess(payload: UserInfoUiModel) = copy(
    status = ViewState.ViewStatus.SUCCESS,
    payload = payload,
    errorMessage = null
)

fun GetUserInfoViewState.toFailure(errorMessage: String) = copy(
    status = ViewState.ViewStatus.FAILURE,
    payload = payload,
    errorMessage = errorMessage
)
