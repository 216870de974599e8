package app.usecase

import app.remote2.RemoteApi

/**
 * Calls fetchTrip on RemoteApi with the given id.
 */
class FetchUserUseCase(
    private val userRepository: RemoteApi
) {
    suspend fun fetchUser(id: String) = userRepository.fetchTrip(id)
}
