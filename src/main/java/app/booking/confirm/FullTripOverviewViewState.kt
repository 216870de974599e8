package app.booking.confirm

import app.state.ViewState

/**
 * [FullTripOverviewViewState] holds whether the full trip overview is shown
 */
data class FullTripOverviewViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: Boolean? = true,
    override val errorMessage: String? = null
) :
    ViewState<Boolean>(
        status,
        payload,
        errorMessage
    )
