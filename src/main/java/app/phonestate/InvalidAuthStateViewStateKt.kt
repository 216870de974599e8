/*
 * Marks SUCCESS, sets the payload to Unit and clears any error.
 */
package app.phonestate

import app.state.ViewState.ViewStatus

internal inline fun InvalidAuthStateViewState.success() =
    copy(status = ViewStatus.SUCCESS, payload = Unit, errorMessage = null)
