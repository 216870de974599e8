package app.seating

import app.ui.model.UiModel

/**
 * Groups the pickup and drop-off cities with the result filters for a travel search.
 */
data class TravelSearchConfigurationsUIModel(
    val pickupDropOffCities: PickupDropOffCitiesUIModel,
    val travelSearchResultFilters: TravelSearchResultFiltersUiModel
) : UiModel
