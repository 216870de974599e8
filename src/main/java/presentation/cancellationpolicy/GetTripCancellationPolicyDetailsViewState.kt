/*
 * Immutable cancellation policy screen state that starts IDLE with no payload or error and hands
 * its three values to ViewState.
 */
package presentation.cancellationpolicy

import app.ui.model.TripCancellationPolicyDetailsUiModel as TripTerm
import app.state.ViewState

data class GetTripCancellationPolicyDetailsViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: List<TripTerm>? = null,
    override val errorMessage: String? = null
) : ViewState<List<TripTerm>>(status, payload, errorMessage)
