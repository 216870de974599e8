/*
 * Returns the non-null UserInfoItem from RemoteApi.fetchProfileImage, which the caching and
 * refresh use cases then save.
 */
package app.user.usecase

import app.model2.UserInfoItem
import app.remote2.RemoteApi

class GetUserInfoFromRemoteUseCase(private val userRepo: RemoteApi) {
    suspend fun getUserInfoFromRemote(): UserInfoItem {
        return userRepo.fetchProfileImage()
    }
}
