/*
 * Forwards thirteen filter arguments to createSubscription on BookingRemoteService, in the order
 * invoke declares them, and returns its result.
 */
package app.domain.usecase

import app.data.remote.BookingRemoteService
import app.model2.DateTimeItem
import app.model2.SelectedPlace

/**
 * Seven parameters are nullable and pass through as given. Nothing here defaults, validates or
 * converts any value, including the two lists and searchPriceRange.
 */
class SearchFilteredUseCase(
    private val searchRepo : BookingRemoteService
) {
    // Search with custom filters
    suspend operator fun invoke(ticketId: String?, transactionId: SelectedPlace, transactionEpoch: SelectedPlace, sort: String?,
                                newTransactionType: String?, transactionClass: List<String>, priority: List<String>,
                                searchRankingExperiment: Int?, rank: Int?, searchSort: String?, searchPriceRange: Long,
                                batchCount: String?, notificationId: DateTimeItem) =
        searchRepo.createSubscription(ticketId, transactionId, transactionEpoch, sort, newTransactionType, transactionClass, priority,
            searchRankingExperiment, rank, searchSort, searchPriceRange, batchCount, notificationId)
}
