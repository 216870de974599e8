/*
 * cancelBooking passes the repository's stored booking id to fetchTalreTra, and throws
 * NoBookingIdException without making that call when the id is null.
 */
package usecases

import app.trip.ticket.TravelBookingRepository
import app.trip.ticket.TalreTraReducer
import io.galvito.usecases.post.booking.NoBookingIdException

class BookingIdUseCase constructor(private val repository: TalreTraReducer = TravelBookingRepository()) {
    suspend fun cancelBooking() =
        repository.fetchTalreTra(repository.bookingId ?: throw NoBookingIdException)
}
