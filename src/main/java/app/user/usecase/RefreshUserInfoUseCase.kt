/*
 * Skips the stored copy: fetches user info remotely, saves it, then returns it.
 */
package app.user.usecase

import app.model2.UserInfoItem

class RefreshUserInfoUseCase(
    private val getUserInfoFromRemoteUseCase: GetUserInfoFromRemoteUseCase,
    private val saveUserInfoUseCase: SaveUserInfoUseCase
) {
    suspend fun refreshUserInfo(): UserInfoItem {
        val userInfo = getUserInfoFromRemoteUseCase.getUserInfoFromRemote()
        // If the fetch throws, nothing is saved.
        saveUserInfoUseCase.saveUserInfo(userInfo)
        return userInfo
    }
}
