package app.mapper4

import app.model2.ReservationStatusItem
import app.ui.model.ReservationStatusUiModel

/**
 * Copies the enabled flag and expiry as they are; expiry is not converted.
 */
class CodeMapper : Mapper<ReservationStatusUiModel, ReservationStatusItem> {
  fun toModel(model: ReservationStatusItem): ReservationStatusUiModel {
    return ReservationStatusUiModel(
      enabled = model.enabled,
      expiry = model.expiry
    )
  }

  fun toDomain(model: ReservationStatusUiModel): ReservationStatusItem {
    // Reverse conversion is unsupported and always throws.
    throw UnsupportedOperationException()
  }
}
