/*
 * Results of the ticket details pipeline: idle before any load, a downloaded PDF file, or a
 * failure.
 */
package app.ticketdetails

import app.state.Outcome
import java.io.File

sealed class TicketDetailsState : Outcome {
    object TicketDetailsIdle : TicketDetailsState()
    data class Success(val pdfTicket: File) : TicketDetailsState()
    data class Error(val error: Throwable) : TicketDetailsState()
}
