package app.usecase

import app.remote2.RemoteApi

/**
 * Calls deleteBooking on RemoteApi with the given id.
 */
class UpdateUserUseCase(
    private val userRepository: RemoteApi
) {
    suspend fun updateUser(id: String) = userRepository.deleteBooking(id)
}
