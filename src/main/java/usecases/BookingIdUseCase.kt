package usecases

import app.trip.ticket.TravelBookingRepository
import app.trip.ticket.TravelBookingRepositoryApi
import io.galvito.usecases.post.booking.NoBookingIdException

class BookingIdUseCase constructor(private val repository: TravelBookingRepositoryApi = TravelBookingRepository()) {
    /**
     * Throws NoBookingIdException before any cancel request when no booking id is stored.
     */
    suspend fun cancelBooking() =
        repository.cancelBooking(repository.getBookingId() ?: throw NoBookingIdException)
}
