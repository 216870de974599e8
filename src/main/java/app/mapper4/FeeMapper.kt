package app.mapper4

import app.model2.LineItem
import app.ui.model.LineUiModel

/**
 * Builds a line view model from a line item, mapping both districts with the same district mapper.
 */
class FeeMapper : Mapper<LineUiModel, LineItem> {
  fun toModel(model: LineItem): LineUiModel {
    return LineUiModel(
      id = model.lineId,
      pickupDistrict = ServiceLocator.lineDistrictMapper().toModel(model.pickupDistrict),
      dropoffDistrict = ServiceLocator.lineDistrictMapper().toModel(model.dropoffDistrict)
    )
  }

  fun toDomain(model: LineUiModel): LineItem {
    // Only domain-to-UI conversion is supported; this direction always throws.
    throw IllegalStateException()
  }
}
