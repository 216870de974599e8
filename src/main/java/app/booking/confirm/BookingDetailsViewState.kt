/*
 * Wraps BookingDetailsPayload in the shared ViewState shape, starting IDLE with no payload and no
 * error until its helpers update it.
 */
package app.booking.confirm

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.state.ViewState.ViewStatus.IDLE

data class BookingDetailsViewState(
    override val status: ViewStatus = IDLE,
    override val payload: BookingDetailsPayload? = null,
    override val errorMessage: String? = null
): ViewState<BookingDetailsPayload>(status, payload, errorMessage) {
}
