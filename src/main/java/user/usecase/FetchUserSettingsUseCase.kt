/*
 * fetchSettings returns the remote API's fetchConfig result and declares IOException so Java
 * callers can catch it.
 */
package user.usecase

import app.remote2.RemoteApi
import java.io.IOException

class FetchUserSettingsUseCase(private val userRepo: RemoteApi) {
    @Throws(IOException::class)
    suspend fun fetchSettings() = userRepo.fetchConfig()
}
