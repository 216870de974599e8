/*
 * Carries only rideId between a broken-promise ride update item and RideIdUiModel in both
 * directions; nothing else is converted.
 */
package app.mapper4

import app.model2.RideUpdateItem.BrokenPromiseUpdateItem
import app.ui.model.RideIdUiModel

class TokenMapper4 : Mapper<RideIdUiModel, BrokenPromiseUpdateItem> {
  fun toModel(model: BrokenPromiseUpdateItem): RideIdUiModel {
    return RideIdUiModel(rideId = model.rideId)
  }

  fun toDomain(model: RideIdUiModel): BrokenPromiseUpdateItem {
    return BrokenPromiseUpdateItem(rideId = model.rideId)
  }
}
