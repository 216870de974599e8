/*
 * Forwards the origin, trip type and three nullable filters in order to requestOtp on the remote
 * RemoteApi and returns its result.
 */
package app.domain.usecase

import app.model2.Trip
import app.remote.RemoteApi

class QueryTripUseCase(
    private val tripRepo: RemoteApi
) {
    // For querying existing trips
    suspend operator fun invoke(
        from: String,
        type: Trip.TripType,
        getSlot: String?,
        pickup: String?,
        destination: String?
    ) = tripRepo.requestOtp(from, type, getSlot, pickup, destination)
}
