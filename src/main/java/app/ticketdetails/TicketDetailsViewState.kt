/*
 * View state for ticket details, with the downloaded PDF file as its payload; the file is null
 * until a download succeeds.
 */
package app.ticketdetails

import app.state.ViewState
import app.state.ViewState.ViewStatus
import java.io.File

data class TicketDetailsViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: File? = null,
    override val errorMessage: String? = null,
) : ViewState<File>(status = status, payload = payload, errorMessage = errorMessage)
