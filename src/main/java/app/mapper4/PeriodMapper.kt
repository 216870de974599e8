/*
 * Copies lat and lng unchanged between Coordinates and LocationUiModel in both directions, so
 * converting one way and back yields the same coordinates.
 */
package app.mapper4

import app.model2.Coordinates
import app.ui.model.LocationUiModel

class PeriodMapper : Mapper<LocationUiModel, Coordinates> {
  fun toModel(model: Coordinates): LocationUiModel {
    return LocationUiModel(
      lat = model.lat,
      lng = model.lng
    )
  }

  fun toDomain(model: LocationUiModel): Coordinates {
    return Coordinates(
      lat = model.lat,
      lng = model.lng
    )
  }
}
