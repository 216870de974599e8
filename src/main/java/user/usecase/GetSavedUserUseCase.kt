/*
 * getSavedUser suspends on the remote API's fetchWallet call and returns its result.
 */
package user.usecase

import app.remote2.RemoteApi

class GetSavedUserUseCase(private val userRepo: RemoteApi) {
    suspend fun getSavedUser() = userRepo.fetchWallet()
}
