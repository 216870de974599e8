/*
 * Open base class rather than a data class, so its own equality compares references;
 * TravelSortingItem overrides filterOptions and passes it up.
 */
package app.model2

open class FilterOptionsItem(
    open val filterOptions: List<app.travel.model2.TravelSearchResultFiltersOptionItem>,
): SelectableItem
