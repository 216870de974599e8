/*
 * Converts map bounds in both directions by passing the northeast and southwest corners separately
 * through the coordinates mapper. Each corner keeps its role, so a round trip depends only on that
 * mapper.
 */
package app.mapper4

import app.model2.Bounds
import app.ui.model.BoundsUiModel

class LocalizedTextMapper : Mapper<BoundsUiModel, Bounds> {
  fun toModel(model: Bounds): BoundsUiModel {
    return BoundsUiModel(
      northeast = ServiceLocator.coordinatesMapper().toModel(model.northeast),
      southwest = ServiceLocator.coordinatesMapper().toModel(model.southwest)
    )
  }

  fun toDomain(model: BoundsUiModel): Bounds {
    return Bounds(
      northeast = ServiceLocator.coordinatesMapper().toDomain(model.northeast),
      southwest = ServiceLocator.coordinatesMapper().toDomain(model.southwest)
    )
  }
}
