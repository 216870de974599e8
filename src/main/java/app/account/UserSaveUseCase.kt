/*
 * saveUser sends the authentication info through RemoteApi.sendReport and discards any result.
 */
package app.account

import app.model2.User
import app.remote2.RemoteApi

class UserSaveUseCase(private val userRepo: RemoteApi) {
    suspend fun saveUser(authInfo: User.AuthenticationInfo) {
        userRepo.sendReport(authInfo)
    }
}
