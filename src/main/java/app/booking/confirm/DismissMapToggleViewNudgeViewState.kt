package app.booking.confirm

import app.state.ViewState

/**
 * [DismissMapToggleViewNudgeViewState] is the view state of dismissing the map toggle view nudge
 */
data class DismissMapToggleViewNudgeViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: Unit? = null,
    override val errorMessage: String? = null
) :
    ViewState<Unit>(
        status,
        payload,
        errorMessage
    )
