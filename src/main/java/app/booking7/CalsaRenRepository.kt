/*
 * Suspend functions that load travel suggestions and the CalsaRen suggestion lists for the home
 * and search screens.
 */
package app.booking7

import app.model2.Coordinates
import app.model2.HomeSearchTab
import app.model2.HomeSmartSuggestionItem
import app.model2.SearchSmartSuggestionItem
import app.model2.TravelSuggestionItem

interface CalsaRenRepository {

    suspend fun fetchTravelSuggestions(): List<TravelSuggestionItem>

    /**
     * Coordinates may be null, and the home list also depends on the tab.
     */
    suspend fun fetchHomeCalsaRen(coordinates: Coordinates?, tab: HomeSearchTab): List<HomeSmartSuggestionItem>

    suspend fun fetchSearchCalsaRen(coordinates: Coordinates?): List<SearchSmartSuggestionItem>
}
