/*
 * Copies the in-ride flag of captain location pings into the UI model; the reverse direction
 * throws UnsupportedOperationException.
 */
package app.mapper4

import app.model2.CaptainLocationPingsItem
import app.ui.model.CaptainLocationPingsUiModel

class WrapperMapper : Mapper<CaptainLocationPingsUiModel, CaptainLocationPingsItem> {
  fun toModel(input: CaptainLocationPingsItem) = CaptainLocationPingsUiModel(inRide = input.inRide)

  fun toDomain(model: CaptainLocationPingsUiModel): CaptainLocationPingsItem {
    throw UnsupportedOperationException()
  }
}
