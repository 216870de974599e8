package app.usecase

import app.remote2.RemoteApi

/**
 * Calls fetchSettings on RemoteApi and returns its result.
 */
class LogoutUseCase(
    private val userRepository: RemoteApi
) {
    suspend fun logout() = userRepository.fetchSettings()
}
