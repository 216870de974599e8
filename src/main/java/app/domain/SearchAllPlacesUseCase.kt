/*
 * Calls fetchBookingStatus for an autocomplete item, sending its id, a lowercase type string
 * chosen from the item's type, and the search text.
 */
package app.domain

import app.data.remote.BookingRemoteService
import app.model2.AutoCompleteItem

class SearchAllPlacesUseCase(private val searchRepo: BookingRemoteService) {
    suspend fun execute(item: AutoCompleteItem, searchText: String) = when (item.type) {
        // item.id!! throws NullPointerException when the id is null, and any type other than these
        // four throws UnsupportedOperationException without calling the service.
        AutoCompleteItem.LocationType.DISTRICT -> searchRepo.fetchBookingStatus(
            item.id!!,
            "district",
            searchText,
        )
        AutoCompleteItem.LocationType.CITY -> searchRepo.fetchBookingStatus(
            item.id!!,
            "city",
            searchText,
        )
        AutoCompleteItem.LocationType.LOCATION -> searchRepo.fetchBookingStatus(
            item.id!!,
            "location",
            searchText,
        )
        AutoCompleteItem.LocationType.STATION -> searchRepo.fetchBookingStatus(
            item.id!!,
            "station",
            searchText,
        )
        else -> throw UnsupportedOperationException("only district, city, location and station are supported")
    }
}
