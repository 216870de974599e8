/*
 * fetchUser suspends on the remote API's fetchSurvey call and returns its result.
 */
package user.usecase

import app.remote2.RemoteApi

class FetchUserUseCase(private val userRepo: RemoteApi) {
    suspend fun fetchUser() = userRepo.fetchSurvey()
}
