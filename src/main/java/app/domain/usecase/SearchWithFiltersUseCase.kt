/*
 * Forwards the three coordinate strings to BookingRemoteService.fetchTripDetails in the order
 * received and returns its result.
 */
package app.domain.usecase

import app.data.remote.BookingRemoteService

class SearchWithFiltersUseCase(private val searchRepo: BookingRemoteService) {
    suspend fun searchWithFilters(
        startLng: String,
        startLat: String,
        endLng: String
    ) = searchRepo.fetchTripDetails(startLng, startLat, endLng)
}
