package postbooking.usecase

import app.trip.ticket.TalreTraReducer
import io.galvito.usecases.post.booking.NoBookingIdException

class DeletePostBookingUseCase(
    private val repository: TalreTraReducer
) {
    suspend operator fun invoke() {
        // Without a booking id nothing is deleted and NoBookingIdException is thrown.
        val bookingId = repository.getBookingId() ?: throw NoBookingIdException
        repository.deletePostBooking(bookingId)
    }
}
