/*
 * Maps the domain subscription payment type onto the UI detail kind with the same name, covering
 * all five constants; the reverse direction throws UnsupportedOperationException.
 */
package app.mapper4

import app.model2.SubscriptionDataItem
import app.ui.model.DetailModel

class PaymentMethodMapper : Mapper<DetailModel.DetailKind, SubscriptionDataItem.SubscriptionPaymentType> {
  /**
   * The when is exhaustive without else, so adding a payment type to the domain enum breaks
   * compilation until a UI kind is chosen here.
   */
  fun toModel(input: SubscriptionDataItem.SubscriptionPaymentType): DetailModel.DetailKind = when (input) {
    SubscriptionDataItem.SubscriptionPaymentType.CARD -> DetailModel.DetailKind.CARD
    SubscriptionDataItem.SubscriptionPaymentType.FAWRY -> DetailModel.DetailKind.FAWRY
    SubscriptionDataItem.SubscriptionPaymentType.MPESA -> DetailModel.DetailKind.MPESA
    SubscriptionDataItem.SubscriptionPaymentType.CASH -> DetailModel.DetailKind.CASH
    SubscriptionDataItem.SubscriptionPaymentType.OTHER -> DetailModel.DetailKind.OTHER
  }

  fun toDomain(model: DetailModel.DetailKind): SubscriptionDataItem.SubscriptionPaymentType {
    throw UnsupportedOperationException()
  }
}
