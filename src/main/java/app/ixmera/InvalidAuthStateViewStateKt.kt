/*
 * Sets SUCCESS with a Unit payload, so the invalid-auth signal becomes present.
 */
package app.ixmera

import app.state.ViewState.ViewStatus

fun InvalidAuthStateViewState.toSuccess() = copy(status = ViewStatus.SUCCESS, payload = Unit, errorMessage = null)
