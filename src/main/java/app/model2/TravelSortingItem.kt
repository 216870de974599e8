/*
 * Data subclass that overrides filterOptions, passes it to FilterOptionsItem, and adds a
 * defaultOption string.
 */
package app.model2

data class TravelSortingItem(
    val defaultOption: String,
    override val filterOptions: List<app.travel.model2.TravelSearchResultFiltersOptionItem>,
): FilterOptionsItem(filterOptions)
