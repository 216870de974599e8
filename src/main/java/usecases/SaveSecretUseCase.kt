package usecases

import app.trip.ticket.TravelBookingRepository
import app.trip.ticket.TravelBookingRepositoryApi

/**
 * Stores the given secret as the booking id in the repository; callable as a function.
 */
class SaveSecretUseCase constructor(
    private val repository: TravelBookingRepositoryApi = TravelBookingRepository(),
) : (String) -> Unit {

    private val saveAction: (String) -> Unit = { repository.setBookingId(it) }

    override fun invoke(secret: String) = saveAction(secret)
}
