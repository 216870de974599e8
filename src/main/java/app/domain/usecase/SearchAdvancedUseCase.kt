/*
 * Forwards eleven search inputs to bookTrip on BookingRemoteService and returns its result
 * unchanged.
 */
package app.domain.usecase

import app.data.remote.BookingRemoteService
import app.model2.Coordinates
import app.model2.DateTimeItem
import app.model2.SearchRadiusExperimentItem
import app.model2.SelectedPlace
import app.model2.TravelMode

/**
 * The call reorders arguments: passengerCount follows end directly, and passengerTypes moves after
 * transactionEpoch, just before transactionClass. Keep this list matched to bookTrip's parameters
 * when either signature changes.
 */
class SearchAdvancedUseCase(
    private val searchRepo : BookingRemoteService
) {
    // Advanced search with detailed criteria
    suspend operator fun invoke(from: SelectedPlace, to: SelectedPlace, start: String?,
                                end: String?, passengerTypes: String?, passengerCount: Int,
                                transactionToEpoch: DateTimeItem, transactionEpoch: DateTimeItem?,
                                transactionClass: TravelMode?, coordinates: Coordinates?, radius: SearchRadiusExperimentItem?) =
        searchRepo.bookTrip(from, to, start, end, passengerCount, transactionToEpoch, transactionEpoch, passengerTypes, transactionClass, coordinates, radius)
}
