/*
 * Fetches through getNotifications with the id and casts the result; any other result type throws
 * ClassCastException.
 */
package usecase

import app.remote.RemoteApi
import app.ui.form.PassengerDetailsUiSchemaItem

class GetTripByIdUseCase(private val tripRepo: RemoteApi) {
    suspend fun getTrip(id: String) = tripRepo.getNotifications(id) as PassengerDetailsUiSchemaItem
}
