/*
 * updateUser passes the DeviceId straight to the remote API's fetchDevice and returns nothing.
 */
package user.usecase

import app.remote2.RemoteApi
import ratingoptions.DeviceId

class UpdateUserUseCase(private val userRepo: RemoteApi) {

    suspend fun updateUser(appBoyDeviceId: DeviceId) {
        return userRepo.fetchDevice(appBoyDeviceId)
    }
}
