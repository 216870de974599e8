/*
 * Returns RemoteApi.getUserInfo as is; GetUserInfoWithCacheUseCase treats null as a cache miss.
 */
package app.user.usecase

import app.model2.UserInfoItem
import app.remote2.RemoteApi

class GetUserInfoFromCacheUseCase(private val userRepo: RemoteApi) {
    suspend fun getUserInfoFromCache(): UserInfoItem? {
        return userRepo.getUserInfo()
    }
}
