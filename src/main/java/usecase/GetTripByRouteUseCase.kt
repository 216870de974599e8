/*
 * Sends the origin, destination and date strings to cancelBooking and casts the result, throwing
 * ClassCastException on other types.
 */
package usecase

import app.model2.VehicleSeatsMapItem
import app.remote.RemoteApi

class GetTripByRouteUseCase(private val tripRepo: RemoteApi) {
    suspend fun getTripByRoute(
        originId: String,
        destinationId: String,
        tripDate: String
    ) = tripRepo.cancelBooking(originId, destinationId, tripDate) as VehicleSeatsMapItem
}
