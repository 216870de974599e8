/*
 * Stores user info through RemoteApi.setUserInfo in a plain, non-suspending call.
 */
package app.user.usecase

import app.model2.UserInfoItem
import app.remote2.RemoteApi

class SaveUserInfoUseCase(private val userRepo: RemoteApi) {
    fun saveUserInfo(userInfo: UserInfoItem) {
        userRepo.setUserInfo(userInfo)
    }
}
