/*
 * Function object that stores the given string as the repository's booking id.
 */
package usecases

import app.trip.ticket.TravelBookingRepository
import app.trip.ticket.TalreTraReducer

class SaveSecretUseCase constructor(
    private val repository: TalreTraReducer = TravelBookingRepository(),
) : (String) -> Unit {

    /**
     * Each call overwrites whatever booking id the repository held before.
     */
    private val saveAction: (String) -> Unit = { repository.bookingId = it }

    override fun invoke(secret: String) = saveAction(secret)
}
