/*
 * View state for loading languages; the payload is a list of unspecified element type and is null
 * until set.
 */
package app.welcome

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class LoadLanguagesViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: List<*>? = null,
    override val errorMessage: String? = null,
) : ViewState<List<*>?>(status, payload, errorMessage)
