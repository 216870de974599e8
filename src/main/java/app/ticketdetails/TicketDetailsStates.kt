/*
 * Status transitions for the ticket details view state, each returning a copy. Loading and failure
 * keep the previous file, so it stays in the state through a reload or an error; success replaces
 * it.
 */
package app.ticketdetails

import app.state.ViewState
import java.io.File

fun TicketDetailsViewState.loading(): TicketDetailsViewState {
    return copy(status = ViewState.ViewStatus.LOADING, payload = payload, errorMessage = null)
}

fun TicketDetailsViewState.success(payload: File): TicketDetailsViewState {
    return copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
}

fun TicketDetailsViewState.failure(message: String?): TicketDetailsViewState {
    return copy(status = ViewState.ViewStatus.FAILURE, payload = payload, errorMessage = message)
}
