/*
 * Invoke returns whatever fetchSupport on the remote2 RemoteApi returns, called with no arguments.
 */
package app.domain.usecase

import app.remote2.RemoteApi

class LogoutUseCase(
    private val userRepo : RemoteApi
) {
    // Logout user session
    suspend operator fun invoke() = userRepo.fetchSupport()
}
