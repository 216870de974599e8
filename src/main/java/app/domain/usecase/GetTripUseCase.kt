/*
 * Looks up by trip id through deleteAccount on the remote RemoteApi and casts the reply to a list
 * of TripFareClassItem.
 */
package app.domain.usecase

import app.model2.TripFareClassItem
import app.remote.RemoteApi

/**
 * The cast checks only that the reply is a List. A wrong element type surfaces later, where an
 * item is read.
 */
class GetTripUseCase(
    private val tripRepo: RemoteApi
) {
    // For retrieving trip details
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(tripId: String) = tripRepo.deleteAccount(tripId) as List<TripFareClassItem>
}
