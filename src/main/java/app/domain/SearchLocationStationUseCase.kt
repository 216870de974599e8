/*
 * Calls cancelTrip with the item's id, "location" or "station" according to its type, and the
 * search text.
 */
package app.domain

import app.data.remote.BookingRemoteService
import app.model2.AutoCompleteItem

class SearchLocationStationUseCase(private val searchRepo: BookingRemoteService) {
    suspend fun execute(item: AutoCompleteItem, searchText: String) = when (item.type) {
        // A null id throws NullPointerException, and any other type throws
        // UnsupportedOperationException.
        AutoCompleteItem.LocationType.LOCATION -> searchRepo.cancelTrip(
            item.id!!,
            "location",
            searchText,
        )
        AutoCompleteItem.LocationType.STATION -> searchRepo.cancelTrip(
            item.id!!,
            "station",
            searchText,
        )
        else -> throw UnsupportedOperationException("only location and station are supported")
    }
}
