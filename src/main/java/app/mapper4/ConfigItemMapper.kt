/*
 * Builds the UI trip-category options from the item options by copying the air-conditioning tag,
 * vehicle-type tag and service-type flags under the same names.
 */
package app.mapper4

import app.model2.TripCategoriesFeatureFlagItem.TripCategoriesOptionsItem
import app.ui.model.TripCategoriesFeatureFlagUiModel.TripCategoriesOptionsUiModel

class ConfigItemMapper : Mapper<TripCategoriesOptionsUiModel, TripCategoriesOptionsItem> {
  fun toModel(model: TripCategoriesOptionsItem): TripCategoriesOptionsUiModel {
    return TripCategoriesOptionsUiModel(
      airConditioningTagEnabled = model.airConditioningTagEnabled,
      vehicleTypeTagEnabled = model.vehicleTypeTagEnabled,
      serviceTypeEnabled = model.serviceTypeEnabled
    )
  }

  /**
   * This throws on every call; ConfigMapper only ever calls toModel on this class.
   */
  fun toDomain(model: TripCategoriesOptionsUiModel): TripCategoriesOptionsItem {
    throw UnsupportedOperationException()
  }
}
