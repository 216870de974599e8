/*
 * Builds UserReferOptions from two remote calls made in sequence. The message and both amounts
 * come from fetchCities, and the invite code comes from getUserInfo. A null user info throws a
 * NullPointerException at the !!.
 */
package app.usecases

import app.model2.UserReferOptions
import app.remote2.RemoteApi

class GetUserSessionUseCase(
    private val userRepo: RemoteApi
) {

    suspend fun getSession(): UserReferOptions {
        val referOptions = userRepo.fetchCities()
        val userInfo = userRepo.getUserInfo()
        return UserReferOptions(
            message = referOptions.message,
            inviteCode = userInfo!!.inviteCode,
            referrerAmount = referOptions.referrerAmount,
            refereeAmount = referOptions.refereeAmount
        )
    }

}
