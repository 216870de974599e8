/*
 * Passes optional coordinates to the remote API's requestRide call and returns its result.
 */
package app.domain

import app.model2.Coordinates
import app.remote2.RemoteApi

class ListSavedPlacesRemoteUseCase(private val userRepo: RemoteApi) {

    suspend fun execute(payload: Coordinates?) = userRepo.requestRide(payload)
}
