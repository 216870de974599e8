/*
 * Turns a booking id into its ticket-details URL by putting the id into a fixed path. The class
 * only forwards to a private singleton function object.
 */
package app.trip.ticket

class TicketUrlBuilder : (String) -> String {
    private val ticketUrlFunction: (String) -> String = TicketUrlFunction

    override operator fun invoke(bookingId: String): String {
        return ticketUrlFunction(bookingId)
    }

    private object TicketUrlFunction: (String) -> String {
        override operator fun invoke(bookingId: String): String {
            return "https://api.transit.example/bookings/travel/$bookingId/tickets"
        }
    }
}
