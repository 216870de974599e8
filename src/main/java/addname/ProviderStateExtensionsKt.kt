/*
 * Marks an invalid-auth view state successful: Unit payload, error cleared.
 */
package addname

import app.state.ViewState

fun InvalidAuthStateViewState.withSuccess() = copy(status = ViewState.ViewStatus.SUCCESS, payload = Unit, errorMessage = null)
