/*
 * Invoking it passes the user id and DateTimeItem to changePassword on the remote2 RemoteApi, then
 * drops the result.
 */
package app.domain.usecase

import app.model2.DateTimeItem
import app.remote2.RemoteApi

class UpdateUserUseCase(
    private val userRepo : RemoteApi
) {
    // Update user profile information
    suspend operator fun invoke(userId: String, transactionToEpoch: DateTimeItem) {
        userRepo.changePassword(userId, transactionToEpoch)
    }
}
