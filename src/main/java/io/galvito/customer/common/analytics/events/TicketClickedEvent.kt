package io.galvito.customer.common.analytics.events

import app.analytics.NamedItem

/** Whether a tapped help ticket was still open or already closed. */
enum class TicketEventStatus { OPEN, CLOSED }

/** The user opened one of their help tickets from the tickets list. */
data class TicketClickedEvent(val ticketStatus: TicketEventStatus) : NamedItem("action_ticket_clicked")

/** The first page of the user's help tickets was shown. */
object TicketsLoadedEvent : NamedItem("screen_tickets_loaded")
