/*
 * Pairs the category configurations for regular trips and travel trips.
 */
package app.model2

data class TripCategoriesConfigsItem(
    val regular: CategoryConfigItem,
    val travel: CategoryConfigItem,
) : SelectableItem
