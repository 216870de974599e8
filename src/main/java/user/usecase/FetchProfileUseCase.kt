/*
 * fetchProfile suspends on the remote API's fetchCredits call and returns its result.
 */
package user.usecase

import app.remote2.RemoteApi

class FetchProfileUseCase(private val userRepo: RemoteApi) {
    suspend fun fetchProfile() = userRepo.fetchCredits()
}
