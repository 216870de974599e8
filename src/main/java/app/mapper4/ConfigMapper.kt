/*
 * Turns the trip-categories feature flag item into its UI model, renaming value to enabled and
 * handing non-null options to ConfigItemMapper.
 */
package app.mapper4

import app.model2.TripCategoriesFeatureFlagItem
import app.ui.model.TripCategoriesFeatureFlagUiModel

class ConfigMapper : Mapper<TripCategoriesFeatureFlagUiModel, TripCategoriesFeatureFlagItem> {
  /**
   * The nested mapper is created on first use, so a flag whose options are null never builds it.
   */
  private val configItemMapper by lazy { ConfigItemMapper() }

  fun toModel(model: TripCategoriesFeatureFlagItem): TripCategoriesFeatureFlagUiModel {
    return TripCategoriesFeatureFlagUiModel(
      enabled = model.value,
      options = model.options?.let { configItemMapper.toModel(it) }
    )
  }

  fun toDomain(model: TripCategoriesFeatureFlagUiModel): TripCategoriesFeatureFlagItem {
    throw UnsupportedOperationException()
  }
}
