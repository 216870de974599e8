/*
 * Ticket-list requests: a first page of a given size, then further pages from an offset date.
 */
package io.galvito.presentation.features.inappchat.tickets

import app.model2.DateTimeItem as DateItem
import app.state.Named

sealed class TicketsIntent : Named {

    data class Tickets(val limit: Int) : TicketsIntent()

    data class TicketsPaginated(val limit: Int, val postOffsetDate: DateItem) : TicketsIntent()
}
