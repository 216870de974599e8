package app.mapper4

import app.model2.TripCategoryInfoItem
import app.ui.model.TripCategoryInfoUiModel

/**
 * The trip category type goes through its own mapper, while the service category type is passed on
 * unchanged.
 */
class ItemMapper3 : Mapper<TripCategoryInfoUiModel, TripCategoryInfoItem> {
  fun toModel(model: TripCategoryInfoItem): TripCategoryInfoUiModel {
    return TripCategoryInfoUiModel(
      tripCategoryType = ServiceLocator.tripCategoryTypeMapper().toModel(model.tripCategoryType),
      serviceCategoryType = model.serviceCategoryType
    )
  }

  fun toDomain(model: TripCategoryInfoUiModel): TripCategoryInfoItem {
    // The reverse direction is unsupported and always throws.
    throw UnsupportedOperationException()
  }
}
