/*
 * Passes both places and the optional radius straight to searchTrips on BookingRemoteService and
 * returns its result. A null radius goes through as null.
 */
package app.domain.usecase

import app.data.remote.BookingRemoteService
import app.model2.SearchRadiusExperimentItem
import app.model2.SelectedPlace

class SearchBoundsUseCase(
    private val searchRepo : BookingRemoteService
) {
    // Search within specified boundaries
    suspend operator fun invoke(from: SelectedPlace, to: SelectedPlace, radius: SearchRadiusExperimentItem?) =
        searchRepo.searchTrips(from, to, radius)
}
