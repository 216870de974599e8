package postbooking.usecase

import app.trip.ticket.TalreTraReducer
import io.galvito.usecases.post.booking.NoBookingIdException

class GetPostBookingUseCase(
    private val repository: TalreTraReducer
) {
    suspend operator fun invoke() {
        // Without a booking id nothing is fetched and NoBookingIdException is thrown.
        val bookingId = repository.getBookingId() ?: throw NoBookingIdException
        repository.fetchPostBooking(bookingId)
    }
}
