/*
 * deleteAccount suspends on the remote API's fetchNotifications call and returns its result.
 */
package user.usecase

import app.remote2.RemoteApi

class DeleteAccountUseCase(private val userRepo: RemoteApi) {
    suspend fun deleteAccount() = userRepo.fetchNotifications()

}
