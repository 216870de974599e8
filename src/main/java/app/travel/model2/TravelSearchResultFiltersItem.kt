/*
 * Collects the filter settings for travel search results: four option-list filters plus one price
 * range filter.
 */
package app.travel.model2

import app.model2.FilterOptionsItem
import app.model2.SelectableItem
import app.model2.TravelPriceRangeFilterItem

data class TravelSearchResultFiltersItem(
    val pickupStations: FilterOptionsItem,
    val dropOffStation: FilterOptionsItem,
    val departureTime: FilterOptionsItem,
    val operatorFilter: FilterOptionsItem,
    val priceRangeFilter: TravelPriceRangeFilterItem

): SelectableItem
