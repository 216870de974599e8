/*
 * Gives the reducer three state transitions as copies: Loading and Success clear the error
 * message, Failure sets it, and only Success replaces the payload while the others keep it.
 */
package auth.password

import app.state.ViewState.ViewStatus
import auth.password.NewPasswordCreationViewState.Payload

fun NewPasswordCreationViewState.setLoading(): NewPasswordCreationViewState =
    copy(status = ViewStatus.LOADING, errorMessage = null)

fun NewPasswordCreationViewState.setFailure(errorMessage: String? = null): NewPasswordCreationViewState =
    copy(status = ViewStatus.FAILURE, errorMessage = errorMessage)

fun NewPasswordCreationViewState.setSuccess(payload: Payload): NewPasswordCreationViewState =
    copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
