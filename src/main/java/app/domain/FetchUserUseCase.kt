/*
 * Forwards a saved place to the remote API's deletePlace call and returns its result.
 */
package app.domain

import app.model2.SavedPlaceItem
import app.remote2.RemoteApi

class FetchUserUseCase(private val userRepo: RemoteApi) {

    suspend fun execute(payload: SavedPlaceItem) = userRepo.deletePlace(payload)
}
