package app.domain.usecase

import app.remote.RemoteApi

/**
 * Use case for fetching trip information.
 */
class FetchTripsUseCase(private val tripRepo: RemoteApi) {

    /**
     * Returns whatever the delegated remote call returns, unchanged.
     */
    suspend fun fetchTrips() = tripRepo.logout()
}
