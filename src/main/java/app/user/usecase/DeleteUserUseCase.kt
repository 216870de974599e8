/*
 * Forwards the user id to RemoteApi.fetchRoute, discarding any result.
 */
package app.user.usecase

import app.remote2.RemoteApi

class DeleteUserUseCase(
    private val userRepo: RemoteApi
) {
    suspend operator fun invoke(userId: String) {
        userRepo.fetchRoute(userId)
    }
}
