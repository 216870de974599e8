/*
 * Forwards a saved place and an optional extra parameter, which defaults to null, to addPlace.
 */
package app.domain

import app.model2.SavedPlaceItem
import app.remote2.RemoteApi

class SetUserAddressUseCase(private val userRepo: RemoteApi) {

    suspend fun execute(payload: SavedPlaceItem, param: String? = null) =
        userRepo.addPlace(payload, param)
}
