/*
 * Calls fetchPaymentMethods with the item's id, "district" or "city" according to its type, and
 * the search text.
 */
package app.domain

import app.data.remote.BookingRemoteService
import app.model2.AutoCompleteItem

class SearchDistrictCityUseCase(private val searchRepo: BookingRemoteService) {
    suspend fun execute(item: AutoCompleteItem, searchText: String) = when (item.type) {
        // A null id throws NullPointerException, and any other type throws
        // UnsupportedOperationException.
        AutoCompleteItem.LocationType.DISTRICT -> searchRepo.fetchPaymentMethods(
            item.id!!,
            "district",
            searchText,
        )
        AutoCompleteItem.LocationType.CITY -> searchRepo.fetchPaymentMethods(
            item.id!!,
            "city",
            searchText,
        )
        else -> throw UnsupportedOperationException("only district and city are supported")
    }
}
