package app.model2

/**
 * Groups quality tags with both the service tier and the trip category they belong to.
 */
data class TripQualityCategoryItem(
    val qualityTags: List<QualityTagItem>,
    val serviceCategoryType: ServiceTierItem,
    val tripCategoryType: TripCategoryItem
) : SelectableItem
