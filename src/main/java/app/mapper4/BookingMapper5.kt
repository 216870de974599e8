package app.mapper4

import app.model2.BookingItem
import app.ui.model.BookingUiModel

class BookingMapper5 : Mapper<BookingUiModel, BookingItem> {
  fun toModel(model: BookingItem): BookingUiModel {
    return BookingUiModel(
      id = model.id,
      type = when (model.type) {
        // The when has no else branch, so adding a BookingItem type stops compilation until a
        // branch is added here.
        BookingItem.BookingType.FIXED -> BookingUiModel.BookingType.FIXED
        BookingItem.BookingType.DYNAMIC -> BookingUiModel.BookingType.DYNAMIC
        BookingItem.BookingType.AGGREGATOR -> BookingUiModel.BookingType.AGGREGATOR
      },
      payment = ServiceLocator.bookingPaymentMapper().toModel(model.payment),
      status = model.status,
      pickupTime = ServiceLocator.pickupTimeMapper().toModel(model.pickupTime),
      lineNumber = model.lineNumber,
      pickupStationName = model.pickupStationName,
      dropoffStationName = model.dropoffStationName,
      tripCategoryInfo = model.tripCategoryInfo?.let {
        // This runs only for non-null info, so a null tripCategoryInfo stays null and the mapper
        // is never called.
        ServiceLocator.tripCategoryInfoMapper().toModel(it)
      }
    )
  }

  fun toDomain(model: BookingUiModel): BookingItem {
    throw UnsupportedOperationException()
  }
}
