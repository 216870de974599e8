/*
 * Pairs a required TripCategory with an optional serviceCategoryType string.
 */
package app.model2

data class TripCategoryInfoItem(
    val tripCategoryType: TripCategory,
    val serviceCategoryType: String?
) : SelectableItem
