/*
 * Builds a SUCCESS copy that holds the given stations and clears any earlier error.
 */
package app.alllines

import app.state.ViewState

fun AllLinesDropoffViewState.withSuccess(payload: List<*>) = copy(
    status = ViewState.ViewStatus.SUCCESS,
    payload = payload,
    errorMessage = null
)
