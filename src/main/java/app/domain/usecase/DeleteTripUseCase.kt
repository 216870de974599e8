package app.domain.usecase

import app.model2.RouteItem
import app.remote.RemoteApi

class DeleteTripUseCase(
    private val tripRepo : RemoteApi
) {
    // Delete a trip from the system
    suspend operator fun invoke(trip: RouteItem) {
        // Passes the RouteItem to submitRequest; returns Unit.
        tripRepo.submitRequest(trip)
    }
}
