/*
 * getDetails returns the remote API's fetchOffers result unchanged, with no mapping.
 */
package app.usecases

import app.remote2.RemoteApi

class GetUserDetailsUseCase(private val userRepo: RemoteApi) {

    suspend fun getDetails() = userRepo.fetchOffers()

}
