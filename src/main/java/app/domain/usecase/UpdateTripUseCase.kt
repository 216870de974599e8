package app.domain.usecase

import app.remote.RemoteApi

/**
 * Passes tripId and both date-times to changePassword unchanged.
 */
class UpdateTripUseCase(
    private val tripRepo: RemoteApi
) {
    // For updating trip information
    suspend operator fun invoke(
        tripId: String,
        newDepartureDateTime: String,
        newReturnDateTime: String
    ) = tripRepo.changePassword(tripId, newDepartureDateTime, newReturnDateTime)
}
