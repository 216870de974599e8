/*
 * Exposes RemoteApi.fetchUserInfo as a suspending call and returns its result directly.
 */
package app.domain.usecase

import app.remote2.RemoteApi

class FetchUsersUseCase(private val userRepo: RemoteApi) {
    
    suspend fun fetchUsers() = userRepo.fetchUserInfo()
}
