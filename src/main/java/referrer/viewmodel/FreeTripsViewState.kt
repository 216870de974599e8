package referrer.viewmodel

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.ReferOptionsUiModel

/**
 * Shows loading, success or failure of the refer options; errorMessage is null unless a failure
 * carries one.
 */
data class FreeTripsViewState(
    private val status: ViewStatus = ViewStatus.IDLE,
    private val payload: Payload? = null,
    private val errorMessage: String? = null
) : ViewState<FreeTripsViewState.Payload>(status, payload, errorMessage) {

    override fun getStatus(): ViewStatus {
        return status
    }

    override fun getData(): Payload? {
        return payload
    }

    override fun getMessage(): String? {
        return errorMessage
    }

    /**
     * Wraps the UI model so the base ViewState has a single typed data slot.
     */
    data class Payload(val refererOptions: ReferOptionsUiModel)
}
