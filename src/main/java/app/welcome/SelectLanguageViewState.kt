/*
 * View state for a language selection; its Unit payload holds no data and becomes non-null through
 * success().
 */
package app.welcome

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class SelectLanguageViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Unit? = null,
    override val errorMessage: String? = null,
) : ViewState<Unit?>(status, payload, errorMessage)
