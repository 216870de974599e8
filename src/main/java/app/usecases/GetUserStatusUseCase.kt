/*
 * getAccount returns the remote API's fetchOrders result unchanged, with no mapping.
 */
package app.usecases

import app.remote2.RemoteApi

class GetUserStatusUseCase(private val userRepo: RemoteApi) {

    suspend fun getAccount() = userRepo.fetchOrders()

}
