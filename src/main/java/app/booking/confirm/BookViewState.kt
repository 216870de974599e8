/*
 * Specializes ViewState for BookingResult, defaulting to IDLE status with no payload and no error
 * message.
 */
package app.booking.confirm

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class BookViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: BookingResult?=null,
    override val errorMessage: String? = null
) : ViewState<BookingResult>(status, payload, errorMessage)
