/*
 * Forwards a list of saved place items to the remote API in one batch call.
 */
package app.domain

import app.model2.SavedPlaceItem
import app.remote2.RemoteApi

class UserItemsSaver(private val userRepo: RemoteApi) {

    suspend fun saveItems(items: List<SavedPlaceItem>) {
        userRepo.sendBatchEvents(items)
    }
}
