/*
 * Derives new UserInfoViewState values with copy; loading and success clear the error message, and
 * loading and failure keep the current payload.
 */
package app.settings

import app.state.ViewState

/**
 * Extension functions to make creating new states easier.
 */
fun UserInfoViewState.toLoading(): UserInfoViewState =
    copy(status = ViewState.ViewStatus.LOADING, payload = payload, errorMessage = null)

fun UserInfoViewState.toSuccess(payload: UserInfoViewState.UserInfoPayload): UserInfoViewState =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)

/**
 * Example: a SUCCESS state with payload P, given message m, becomes FAILURE with payload P and
 * error m.
 */
fun UserInfoViewState.toFailure(errorMessage: String?): UserInfoViewState =
    copy(status = ViewState.ViewStatus.FAILURE, payload = payload, errorMessage = errorMessage)
