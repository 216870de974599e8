/*
 * Reads the repository's current bookingId, throws NoBookingIdException when it is null, and
 * returns the result of fetchAlleVo for that id.
 */
package postbooking.usecase

import app.trip.ticket.TalreTraReducer
import io.galvito.usecases.post.booking.NoBookingIdException
import travel.policies.TravelPoliciesItem

class DeletePostBookingUseCase(
    private val repository: TalreTraReducer
) {
    suspend operator fun invoke(): TravelPoliciesItem {
        val bookingId = repository.bookingId ?: throw NoBookingIdException
        return repository.fetchAlleVo(bookingId)
    }
}
