/*
 * Calls getSubscriptions with the id on the trip API, then fetchStatus and fetchHome on the user
 * API, in sequence. Results are dropped, and an exception skips the later calls.
 */
package app.domain.usecase

import app.remote.RemoteApi as TripRemoteApi
import app.remote2.RemoteApi as UserRemoteApi

class TripUserSyncUseCase(
    private val tripRepo: TripRemoteApi,
    private val userRepo: UserRemoteApi
) {
    // Sync trip and user data
    suspend operator fun invoke(transactionId: String) {
        tripRepo.getSubscriptions(transactionId)
        userRepo.fetchStatus()
        userRepo.fetchHome()
    }
}
