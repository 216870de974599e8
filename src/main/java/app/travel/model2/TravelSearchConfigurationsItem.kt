/*
 * Groups the chosen cities, result filters and sorting that together configure one travel search.
 */
package app.travel.model2

import app.model2.SelectableItem
import app.model2.TravelSortingItem

data class TravelSearchConfigurationsItem(
    val pickupDropOffCities: PickupDropOffCitiesItem,
    val travelSearchResultFilters: TravelSearchResultFiltersItem,
    val sorting: TravelSortingItem
): SelectableItem
