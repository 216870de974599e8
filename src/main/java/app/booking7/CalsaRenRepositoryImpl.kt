/*
 * Fetches three kinds of suggestion lists from the remote API and turns each remote item into a
 * domain model. Each method awaits one API call, then maps the response list item by item, keeping
 * its order. Optional coordinates are converted to the remote location type only when present, so
 * a null location is sent as null.
 */
package app.booking7

import app.mapper3.ServiceLocator
import app.model2.Coordinates
import app.model2.HomeSearchTab
import app.model2.HomeSmartSuggestionItem
import app.model2.SearchSmartSuggestionItem
import app.model2.TravelSuggestionItem
import io.galvito.remote.api.ApiServiceInteractor

class CalsaRenRepositoryImpl(
    private val apiService: ApiServiceInteractor,
) : CalsaRenRepository {

    override suspend fun fetchTravelSuggestions(): List<TravelSuggestionItem> {
        val response = apiService.getTravelSuggestions().await()
        return response.travelSuggestions.map {
            // The mapper is fetched from ServiceLocator inside the lambda, so it is looked up once
            // for each response item rather than once per call.
            ServiceLocator.travelSuggestionMapper().toDomain(it)
        }
    }

    override suspend fun fetchHomeCalsaRen(
        coordinates: Coordinates?,
        tab: HomeSearchTab
    ): List<HomeSmartSuggestionItem> {
        val response = apiService.getHomeCalsaRen(
            userCurrentLocation = coordinates?.let { ServiceLocator.coordinatesMapper().toLocationRemote(it) },
            source = ServiceLocator.homeSearchTabMapper().toRemote(tab),
        ).await()

        return response.homeCalsaRen.map {
            ServiceLocator.homeSmartSuggestionMapper().toDomain(it)
        }
    }

    override suspend fun fetchSearchCalsaRen(
        coordinates: Coordinates?
    ): List<SearchSmartSuggestionItem> {
        val response = apiService.getSearchCalsaRen(
            userCurrentLocation = coordinates?.let { ServiceLocator.coordinatesMapper().toLocationRemote(it) },
        ).await()

        return response.searchCalsaRen.map {
            ServiceLocator.searchSmartSuggestionMapper().toModel(it)
        }
    }
}
