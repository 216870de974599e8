/*
 * Trip-categories feature flag: the inherited enabled switch plus optional tag toggles, which are
 * null when none were cached.
 */
package io.galvito.cache.models

data class TripCategoriesFeatureFlagCache(
  override var isEnabled: Boolean,
  val options: TripCategoriesOptionsCache? = null
) : BasicFeaturePropertiesCache(isEnabled) {

  data class TripCategoriesOptionsCache(
    val airConditioningTagEnabled: Boolean, val vehicleTypeTagEnabled: Boolean,
    val serviceTypeEnabled: Boolean
  )
}
