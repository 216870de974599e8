package app.mapper4

import app.model2.SubscriptionPaymentItem
import app.ui.model.DetailModel

class PaymentMethodMapper : Mapper<DetailModel.DetailKind, SubscriptionPaymentItem.PaymentType> {
  /**
   * Maps each payment type one to one; this when has no else, so a new type must be added here.
   */
  fun toModel(input: SubscriptionPaymentItem.PaymentType): DetailModel.DetailKind = when (input) {
    SubscriptionPaymentItem.PaymentType.CARD -> DetailModel.DetailKind.CARD
    SubscriptionPaymentItem.PaymentType.FAWRY -> DetailModel.DetailKind.FAWRY
    SubscriptionPaymentItem.PaymentType.MPESA -> DetailModel.DetailKind.MPESA
    SubscriptionPaymentItem.PaymentType.CASH -> DetailModel.DetailKind.CASH
    SubscriptionPaymentItem.PaymentType.OTHER -> DetailModel.DetailKind.OTHER
  }

  fun toDomain(model: DetailModel.DetailKind): SubscriptionPaymentItem.PaymentType {
    // Only domain-to-UI mapping is supported; this always throws.
    throw UnsupportedOperationException()
  }
}
