/*
 * Summarizes one booking as an immutable value, with its payment nested in PaymentItem and its
 * kind given by BookingType.
 */
package app.model2

import io.galvito.remote.api.models.BookingStatus

data class BookingItem(
  val id: String,
  val type: BookingType,
  val payment: PaymentItem,
  val status: BookingStatus,
  val pickupTime: DateTimeItem,
  val lineNumber: String?,
  val pickupStationName: String,
  val dropoffStationName: String,
  val tripCategoryInfo: TripCategoryInfoItem?
) : SelectableItem {
  /**
   * cardMaskedPan may be null, so readers must handle a payment with no card value.
   */
  data class PaymentItem(
    val price: PriceItem,
    val paymentMethod: PaymentMethodItem.PaymentMethodType,
    val cardMaskedPan: String?
  ) : SelectableItem

  enum class BookingType : SelectableItem {
    FIXED, DYNAMIC, AGGREGATOR
  }
}
