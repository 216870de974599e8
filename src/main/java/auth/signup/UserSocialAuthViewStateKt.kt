/*
 * Only a success transition exists here; it replaces the payload and clears any error.
 */
package auth.signup

import app.state.ViewState

fun UserSocialAuthViewState.success(payload: UserSocialAuthViewState.Payload): UserSocialAuthViewState =
    this.copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
