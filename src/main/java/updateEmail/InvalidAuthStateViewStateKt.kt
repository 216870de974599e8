/*
 * Moves an invalid-auth state to SUCCESS with a Unit payload and clears any error.
 */
package updateEmail

import app.state.ViewState

fun InvalidAuthStateViewState.toSuccess(): InvalidAuthStateViewState = copy(status = ViewState.ViewStatus.SUCCESS, payload = Unit, errorMessage = null)
