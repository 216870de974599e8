package app.settings

import app.state.ViewState

/**
 * Extension functions to make creating new states easier.
 */
fun SignOutViewState.toLoading(): SignOutViewState =
    copy(status = ViewState.ViewStatus.LOADING, payload = payload, errorMessage = null)

/**
 * Sets payload to Unit so success is visible through a non-null payload.
 */
fun SignOutViewState.toSuccess(): SignOutViewState =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = Unit, errorMessage = null)
