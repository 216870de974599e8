package app.domain.usecase

import app.remote.RemoteApi

/**
 * Delegates to deleteAccount with the given tripId and returns its result.
 */
class GetTripUseCase(
    private val tripRepo: RemoteApi
) {
    // For retrieving trip details
    suspend operator fun invoke(tripId: String) = tripRepo.deleteAccount(tripId)
}
