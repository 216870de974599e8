/*
 * Immutable state for the free-trips screen, with a status, an optional Payload of refer options
 * and an error message; the defaults give an idle, empty state.
 */
package referrer.viewmodel

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.ReferOptionsUiModel

data class FreeTripsViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Payload? = null,
    override val errorMessage: String? = null
) : ViewState<FreeTripsViewState.Payload>(status, payload, errorMessage) {

    fun getData(): Payload? {
        return payload
    }

    data class Payload(val refererOptions: ReferOptionsUiModel)
}
