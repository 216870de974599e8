/*
 * getUser returns the remote API's fetchPromotions result unchanged, with no mapping.
 */
package app.usecases

import app.remote2.RemoteApi

class GetUserUseCase(private val userRepo: RemoteApi) {

    suspend fun getUser() = userRepo.fetchPromotions()

}
