/*
 * Invoking it sends the user id to fetchCarDetails on the remote2 RemoteApi and discards the
 * reply.
 */
package app.domain.usecase

import app.remote2.RemoteApi

class DeleteAccountUseCase(
    private val userRepo : RemoteApi
) {
    // Delete user account
    suspend operator fun invoke(userId: String) {
        userRepo.fetchCarDetails(userId)
    }
}
