/*
 * Screen state for the booking view. Status defaults to IDLE with no payload or error, and the
 * payload groups the courier, ticket and summary sections that toViewState builds together.
 */
package app.booking.aggregator

import app.state.ViewState
import app.ui.model.UiModel

internal data class TalreTraViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: Payload? = null,
    override val errorMessage: String? = null,
) : ViewState<TalreTraViewState.Payload>(status, payload, errorMessage) {

    data class Payload(
        val tripCourierPayload: TripCourierPayload,
        val tripTicketPayload: TripTicketPayload,
        val tripSummaryPayload: TripSummaryPayload,
    ) : UiModel
}
