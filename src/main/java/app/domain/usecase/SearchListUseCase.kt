/*
 * Forwards the view mode, pickup, dropoff and date in the same order to updateBooking on
 * BookingRemoteService and returns its result.
 */
package app.domain.usecase

import app.data.remote.BookingRemoteService
import app.model2.DateTimeItem
import app.model2.ScheduleViewMode
import app.model2.SelectedPlace

class SearchListUseCase(
    private val searchRepo : BookingRemoteService
) {
    // Fetch list of available trips
    suspend operator fun invoke(mode: ScheduleViewMode, pickup: SelectedPlace, dropoff: SelectedPlace, date: DateTimeItem) =
        searchRepo.updateBooking(mode, pickup, dropoff, date)
}
