/*
 * Reads the repository's current bookingId, throws NoBookingIdException when it is null, and
 * returns the cancellation conditions fetched for that id.
 */
package postbooking.usecase

import app.trip.ticket.TalreTraReducer
import cancellation2.CancellationConditionsItem
import io.galvito.usecases.post.booking.NoBookingIdException

class GetPostBookingUseCase(
    private val repository: TalreTraReducer
) {
    suspend operator fun invoke(): CancellationConditionsItem {
        val bookingId = repository.bookingId ?: throw NoBookingIdException
        return repository.fetchCancellationConditions(bookingId)
    }
}
