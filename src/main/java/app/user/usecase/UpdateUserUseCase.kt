/*
 * Passes the PhoneNumberItem data and user id to RemoteApi.fetchTripStatus, discarding any result.
 */
package app.user.usecase

import app.model2.PhoneNumberItem
import app.remote2.RemoteApi

class UpdateUserUseCase(
    private val userRepo: RemoteApi
) {
    suspend operator fun invoke(userData: PhoneNumberItem, userId: String) {
        userRepo.fetchTripStatus(userData, userId)
    }
}
