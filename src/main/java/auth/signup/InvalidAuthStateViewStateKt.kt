/*
 * Marks success by setting the payload to Unit and clearing errors.
 */
package auth.signup

import app.state.ViewState.ViewStatus

fun InvalidAuthStateViewState.withSuccess(): InvalidAuthStateViewState =
    copy(status = ViewStatus.SUCCESS, payload = Unit, errorMessage = null)
