/*
 * Returns the result of getProfile for the trip id without casting.
 */
package usecase

import app.remote.RemoteApi

class GetTripDetailsUseCase(private val tripRepo: RemoteApi) {
    suspend fun getTripDetails(tripId: String) = tripRepo.getProfile(tripId)
}
