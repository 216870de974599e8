/*
 * Status setters for GetAuthorizeCardViewState; each clears errorMessage except setFailure, which
 * records it and keeps the last payload.
 */
package app.payment2

import app.state.ViewState

fun GetAuthorizeCardViewState.setLoading() =
    copy(ViewState.ViewStatus.LOADING, payload, null)

fun GetAuthorizeCardViewState.setSuccess(payload: String) =
    copy(ViewState.ViewStatus.SUCCESS, payload, null)

fun GetAuthorizeCardViewState.setFailure(errorMessage: String?) =
    copy(ViewState.ViewStatus.FAILURE, payload, errorMessage)
