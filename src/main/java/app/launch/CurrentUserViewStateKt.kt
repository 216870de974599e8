/*
 * Moves a CurrentUserViewState to LOADING or SUCCESS via copy, clearing any error message each
 * time.
 */
package app.launch

import app.state.ViewState.ViewStatus

/**
 * Keeps the existing payload while loading.
 */
fun CurrentUserViewState.toLoading(): CurrentUserViewState =
    copy(
        status = ViewStatus.LOADING,
        payload = payload,
        errorMessage = null
    )

fun CurrentUserViewState.toSuccess(payload: CurrentUserViewState.UserPayload): CurrentUserViewState = copy(
    status = ViewStatus.SUCCESS,
    payload = payload,
    errorMessage = null
)
