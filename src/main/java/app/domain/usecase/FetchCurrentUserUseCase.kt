package app.domain.usecase

import app.remote2.RemoteApi

/**
 * Use case for fetching current user information.
 * Wraps the fetchCurrentUser function from RemoteApi.
 */
class FetchCurrentUserUseCase(private val userRepo: RemoteApi) {
    
    /**
     * Passes straight through to the remote call, with no caching or mapping.
     */
    suspend fun fetchCurrentUser() = userRepo.fetchCurrentUser()
}
