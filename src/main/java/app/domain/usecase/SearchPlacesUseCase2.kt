/*
 * Passes the search term straight to BookingRemoteService.fetchReceipt and returns its result
 * unchanged.
 */
package app.domain.usecase

import app.data.remote.BookingRemoteService

/**
 * Use case for searching places.
 */
class SearchPlacesUseCase2(private val searchRepo: BookingRemoteService) {
    
    suspend fun searchPlaces(searchTerm: String) = 
        searchRepo.fetchReceipt(searchTerm)
}
