/*
 * Returns the stored user info when present; otherwise it fetches the info remotely, saves it and
 * returns it.
 */
package app.user.usecase

import app.model2.UserInfoItem

class GetUserInfoWithCacheUseCase(
    private val getUserInfoFromRemoteUseCase: GetUserInfoFromRemoteUseCase,
    private val getUserInfoFromCacheUseCase: GetUserInfoFromCacheUseCase,
    private val saveUserInfoUseCase: SaveUserInfoUseCase
) {
    suspend fun getUserInfoWithCache(): UserInfoItem {
        val cachedUserInfo = getUserInfoFromCacheUseCase.getUserInfoFromCache()
        if (cachedUserInfo != null) {
            return cachedUserInfo
        }
        val remoteUserInfo = getUserInfoFromRemoteUseCase.getUserInfoFromRemote()
        // Saved before returning so the next call takes the cached branch above.
        saveUserInfoUseCase.saveUserInfo(remoteUserInfo)
        return remoteUserInfo
    }
}
