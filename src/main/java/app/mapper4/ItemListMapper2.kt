/*
 * Wraps a TripListItem's trips into a TripListUiModel, converting each through the trip mapper in
 * order; an empty list stays empty.
 */
package app.mapper4

import app.model2.TripListItem
import app.ui.model.TripListUiModel

class ItemListMapper2 : Mapper<TripListUiModel, TripListItem> {
  fun toModel(model: TripListItem): TripListUiModel {
    return TripListUiModel(
      trips = model.trips.map { ServiceLocator.tripMapper().toDomain(it) }
    )
  }

  fun toDomain(model: TripListUiModel): TripListItem {
    throw UnsupportedOperationException()
  }
}
