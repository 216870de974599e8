/*
 * Forwards trip-creation inputs to updateLocation on the remote RemoteApi and returns its result
 * unchanged.
 */
package app.domain.usecase

import app.model2.SelectedPlace
import app.model2.TravelMode
import app.remote.RemoteApi

/**
 * invoke declares the travel modes before the date-times, but the call passes both date-times
 * first. Keep this order aligned with updateLocation's parameters.
 */
class CreateTripUseCase(
    private val tripRepo: RemoteApi
) {
    // For creating a new trip
    suspend operator fun invoke(
        coordinates: String,
        departure: SelectedPlace,
        destination: SelectedPlace,
        outboundMode: TravelMode,
        returnMode: TravelMode,
        outboundDateTime: String,
        returnDateTime: String
    ) = tripRepo.updateLocation(
        coordinates, departure, destination,
        outboundDateTime, returnDateTime,
        outboundMode, returnMode
    )
}
