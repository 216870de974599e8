/*
 * syncUser suspends on the remote API's fetchBanners call and returns its result.
 */
package user.usecase

import app.remote2.RemoteApi

class SyncUserUseCase(private val userRepo: RemoteApi) {
    suspend fun syncUser() = userRepo.fetchBanners()
}
