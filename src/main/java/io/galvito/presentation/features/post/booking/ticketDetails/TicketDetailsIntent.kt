/*
 * Single intent for ticket details: load a booking ticket by its string id.
 */
package io.galvito.presentation.features.post.booking.ticketDetails

import app.state.Named

sealed class TicketDetailsIntent : Named {
  data class LoadBookingTicket(val bookingId: String) : TicketDetailsIntent()
}
