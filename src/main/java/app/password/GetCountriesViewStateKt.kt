/*
 * Status changes for the countries state, each one returning a copy.
 */
package app.password

import app.state.ViewState

fun GetCountriesViewState.setSuccess(payload: ArrayList<*>): GetCountriesViewState {
  return this.copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
}

fun GetCountriesViewState.setFailure(errorMessage: String? = null): GetCountriesViewState {
  // Failure keeps any list loaded earlier and uses a null message when none is given.
  return this.copy(status = ViewState.ViewStatus.FAILURE, errorMessage = errorMessage)
}

fun GetCountriesViewState.setLoading(): GetCountriesViewState {
  // Loading clears the old error but keeps the previous payload.
  return this.copy(status = ViewState.ViewStatus.LOADING, errorMessage = null)
}
