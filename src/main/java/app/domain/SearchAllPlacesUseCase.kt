package app.domain

import app.data.remote.BookingRemoteService
import app.model2.AutoCompleteItem

/**
 * Accepts the four location types, sending each with its own lowercase type string.
 */
class SearchAllPlacesUseCase(private val searchRepo: BookingRemoteService) {
    /**
     * Every branch requires a non-null item.id; any other type throws
     * UnsupportedOperationException.
     */
    suspend fun execute(item: AutoCompleteItem, searchText: String) = when (item.type) {
        AutoCompleteItem.LocationType.DISTRICT -> searchRepo.fetchBookingStatus(
            id = item.id!!,
            type = "district",
            query = searchText,
        )
        AutoCompleteItem.LocationType.CITY -> searchRepo.fetchBookingStatus(
            id = item.id!!,
            type = "city",
            query = searchText,
        )
        AutoCompleteItem.LocationType.LOCATION -> searchRepo.fetchBookingStatus(
            id = item.id!!,
            type = "location",
            query = searchText,
        )
        AutoCompleteItem.LocationType.STATION -> searchRepo.fetchBookingStatus(
            id = item.id!!,
            type = "station",
            query = searchText,
        )
        else -> throw UnsupportedOperationException("only district, city, location and station are supported")
    }
}
