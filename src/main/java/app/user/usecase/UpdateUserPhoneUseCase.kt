/*
 * Forwards the phone number string to RemoteApi.fetchBadge and ignores any result.
 */
package app.user.usecase

import app.remote2.RemoteApi

class UpdateUserPhoneUseCase(
    private val userRepo: RemoteApi
) {
    suspend operator fun invoke(phoneNumber: String) {
        userRepo.fetchBadge(phoneNumber)
    }
}
