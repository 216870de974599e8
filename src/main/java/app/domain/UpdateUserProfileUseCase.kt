/*
 * Passes coordinates, an optional alias, the address, the tag and an optional id straight to the
 * remote API's createPlace and returns its result.
 */
package app.domain

import app.model2.SavedPlaceItem
import app.remote2.RemoteApi

class UpdateUserProfileUseCase(private val userRepo: RemoteApi) {

    suspend fun execute(
        lat: Double,
        lng: Double,
        alias: String?,
        address: String,
        type: SavedPlaceItem.SavedPlaceTag,
        id: String?
    ) = userRepo.createPlace(lat, lng, alias, address, type, id)
}
