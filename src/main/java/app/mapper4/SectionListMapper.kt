package app.mapper4

import app.model2.ListBookingsItem
import app.ui.model.ListBookingsUiModel

/**
 * Count and offset are copied as they are; every booking is mapped in list order.
 */
class SectionListMapper : Mapper<ListBookingsUiModel, ListBookingsItem> {
  fun toModel(model: ListBookingsItem): ListBookingsUiModel {
    return ListBookingsUiModel(
      count = model.count,
      offset = model.offset,
      bookings = model.bookings.map { ServiceLocator.bookingMapper().toModel(it) }
    )
  }

  fun toDomain(model: ListBookingsUiModel): ListBookingsItem {
    // Reverse conversion is unsupported and always throws.
    throw UnsupportedOperationException()
  }
}
