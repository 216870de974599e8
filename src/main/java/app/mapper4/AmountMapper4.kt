package app.mapper4

import app.model2.LineStationItem
import app.ui.model.LineStationUiModel

/**
 * Maps a station item to its UI form, converting the type through the station type mapper.
 */
class AmountMapper4 : Mapper<LineStationUiModel, LineStationItem> {
  fun toModel(model: LineStationItem): LineStationUiModel {
    return LineStationUiModel(
      id = model.id,
      name = model.name,
      type = ServiceLocator.lineStationTypeMapper().toModel(model.type)
    )
  }

  fun toDomain(model: LineStationUiModel): LineStationItem {
    // Only the forward direction exists; this one always throws.
    throw IllegalStateException()
  }
}
