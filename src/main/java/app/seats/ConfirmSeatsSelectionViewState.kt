package app.seats

import app.state.ViewState
import app.state.ViewState.ViewStatus

typealias ConfirmSeatsPayload = ConfirmSeatsSelectionViewState.ConfirmSeatsPayload

/**
 * All fields default, so an empty instance is IDLE with no payload and no message.
 */
data class ConfirmSeatsSelectionViewState(
    private val status: ViewStatus = ViewStatus.IDLE,
    private val payload: ConfirmSeatsPayload? = null,
    private val errorMessage: String? = null
) : ViewState<ConfirmSeatsPayload?>(status, payload, errorMessage) {

    override fun getData(): ConfirmSeatsPayload? = payload

    override fun getMessage(): String? = errorMessage

    override fun getStatus(): ViewStatus = status

    /**
     * A sealed class whose object variants let `when` checks stay exhaustive.
     */
    sealed class ConfirmSeatsPayload {
        object Unconfirmed : ConfirmSeatsPayload()
        object Confirmed : ConfirmSeatsPayload()
    }
}
