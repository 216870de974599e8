/*
 * Holds the status, an optional RequestTripPayload and error text, starting as IDLE with both
 * null; data and message mirror payload and errorMessage.
 */
package app.trips.search

import app.state.ViewState
import app.state.ViewState.ViewStatus
import org.joda.time.DateTime

data class RequestTripViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: RequestTripPayload? = null,
    override val errorMessage: String? = null
) : ViewState<RequestTripViewState.RequestTripPayload>(status, payload, errorMessage) {
    val data: RequestTripPayload?
        get() = payload

    val message: String?
        get() = errorMessage

    /**
     * requestId is the only required field; the line position and selected time may both be null.
     */
    data class RequestTripPayload(
        val requestedLinePosition: Int?,
        val selectedTime: DateTime?,
        val requestId: String
    )
}
