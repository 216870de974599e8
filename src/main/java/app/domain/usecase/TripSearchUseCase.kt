/*
 * Forwards the query, optional coordinates, optional field and required type to searchPlaces on
 * the remote2 RemoteApi.
 */
package app.domain.usecase

import app.model2.SearchSuggestionItem
import app.remote2.RemoteApi

/**
 * Because type follows the defaulted parameters, a caller that leaves any default out must pass
 * type by name.
 */
class TripSearchUseCase(
    private val userRepo : RemoteApi
) {
    // Search for trips based on criteria
    suspend operator fun invoke(query: String, lat: Double? = null,
                                coordinates: Double?= null, field: SearchSuggestionItem.TripField? = null, type: String) =
        userRepo.searchPlaces(query, lat, coordinates, field, type)
}
