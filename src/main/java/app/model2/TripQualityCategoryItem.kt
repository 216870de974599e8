/*
 * Groups vehicle-type quality tags with a service tier and a trip category.
 */
package app.model2

data class TripQualityCategoryItem(
    val qualityTags: List<VehicleType>,
    val serviceCategoryType: ServiceTier,
    val tripCategoryType: TripCategory
) : SelectableItem
