/*
 * Moves a GetUserInfo state to SUCCESS with the payload and clears any error.
 */
package app.auth

import app.state.ViewState.ViewStatus

fun GetUserInfo.toSuccess(payload: GetUserInfo.Payload): GetUserInfo {
    return copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
}
