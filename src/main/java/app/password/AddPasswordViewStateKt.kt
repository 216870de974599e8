/*
 * Each extension returns a changed copy and leaves the receiver untouched.
 */
package app.password

import app.state.ViewState

fun AddPasswordViewState.setSuccess(): AddPasswordViewState {
  return this.copy(status = ViewState.ViewStatus.SUCCESS, payload = Unit, errorMessage = null)
}

fun AddPasswordViewState.setFailure(errorMessage: String?): AddPasswordViewState {
  // Failure keeps the previous payload and only replaces the status and the error message.
  return this.copy(status = ViewState.ViewStatus.FAILURE, errorMessage = errorMessage)
}
