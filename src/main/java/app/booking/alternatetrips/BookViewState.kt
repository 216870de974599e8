/*
 * Holds the booking request's status, its resulting outcome and an error text, defaulting to idle
 * with neither set.
 */
package app.booking.alternatetrips

import app.state.ViewState

data class BookViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: BookAlternateTripsOutcome? = null,
    override val errorMessage: String? = null
) : ViewState<BookAlternateTripsOutcome>(status, payload, errorMessage)
