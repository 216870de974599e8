/*
 * Passes pickup, dropoff and date unchanged to fetchTripQuote on BookingRemoteService and returns
 * whatever it yields.
 */
package app.domain.usecase

import app.data.remote.BookingRemoteService
import app.model2.DateTimeItem
import app.model2.SelectedPlace

class SearchPlacesUseCase(
    private val searchRepo: BookingRemoteService
) {
    // For fetching ride options
    suspend operator fun invoke(pickup: SelectedPlace, dropoff: SelectedPlace, date: DateTimeItem) =
        searchRepo.fetchTripQuote(pickup, dropoff, date)
}
