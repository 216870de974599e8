/*
 * Holds result filters and sorting without the cities, unlike TravelSearchConfigurationsItem.
 */
package app.travel.model2

import app.model2.SelectableItem
import app.model2.TravelSortingItem

data class TravelSortAndFiltersItem(
    val travelSearchResultFilters: TravelSearchResultFiltersItem,
    val sorting: TravelSortingItem
): SelectableItem
