package app.domain.usecase

import app.remote.RemoteApi

/**
 * Passes tripId, both date-times and seatClass to changePassword unchanged.
 */
class UpdateTripUseCase(
    private val tripRepo: RemoteApi
) {
    // For updating trip information
    suspend operator fun invoke(
        tripId: String,
        newDepartureDateTime: String,
        newReturnDateTime: String,
        seatClass: String
    ) = tripRepo.changePassword(tripId, newDepartureDateTime, newReturnDateTime, seatClass)
}
