/*
 * Immutable view state of the travel policy screen. Its defaults describe an idle screen with no
 * payload or error.
 */
package app.allevo

import app.booking5.AlleVoScreenUIModel
import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.state.ViewState.ViewStatus.IDLE

data class AlleVoViewState(
    override val status: ViewStatus = IDLE,
    override val payload: AlleVoScreenUIModel? = null,
    override val errorMessage: String? = null
) : ViewState<AlleVoScreenUIModel>(status, payload, errorMessage)
