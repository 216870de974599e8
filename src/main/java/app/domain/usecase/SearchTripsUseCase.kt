/*
 * Forwards a trip search to BookingRemoteService.rebookTrip and returns its result unchanged. The
 * search covers both places, their coordinate values, three DateTimeItem times, a travel mode, and
 * optional coordinates and radius experiment.
 */
package app.domain.usecase

import app.data.remote.BookingRemoteService
import app.model2.Coordinates
import app.model2.DateTimeItem
import app.model2.SearchRadiusExperimentItem
import app.model2.SelectedPlace
import app.model2.TravelMode

class SearchTripsUseCase(private val searchRepo: BookingRemoteService) {
    /**
     * Arguments go by position in rebookTrip's order, not this method's: startLat comes before
     * startLng, and endLng comes after pickupTime. Keep this mapping when changing either
     * signature.
     */
    suspend fun searchTrips(
        startLocation: SelectedPlace,
        endLocation: SelectedPlace,
        startLng: String,
        startLat: String,
        endLng: String,
        endLat: Int,
        startTime: DateTimeItem,
        endTime: DateTimeItem,
        pickupTime: DateTimeItem,
        mode: TravelMode,
        coordinates: Coordinates?,
        radius: SearchRadiusExperimentItem?
    ) = searchRepo.rebookTrip(
        startLocation,
        endLocation,
        startLat,
        startLng,
        endLat,
        startTime,
        endTime,
        pickupTime,
        endLng,
        mode,
        coordinates,
        radius
    )
}
