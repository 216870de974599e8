/*
 * clearUser suspends on the remote API's fetchVersion call and returns its result.
 */
package user.usecase

import app.remote2.RemoteApi

class ClearUserUseCase(private val userRepo: RemoteApi) {
    suspend fun clearUser() = userRepo.fetchVersion()
}
