package app.booking.confirm

import app.state.ViewState

/**
 * [InitTripViewState] is the view state of initializing the trip
 */
data class InitTripViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: InitTripViewStatePayload? = null,
    override val errorMessage: String? = null
) :
    ViewState<InitTripViewStatePayload>(
        status,
        payload,
        errorMessage
    )
