/*
 * Forwards a selected saved place to the remote API's updateUserInfo call.
 */
package app.domain

import app.model2.SelectedSavedPlaceItem
import app.remote2.RemoteApi

class UpdateUserSettingsUseCase(private val userRepo: RemoteApi) {

    suspend fun execute(payload: SelectedSavedPlaceItem) = userRepo.updateUserInfo(payload)
}
