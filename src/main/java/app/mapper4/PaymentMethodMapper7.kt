package app.mapper4

import app.model2.PaymentMethodItem
import app.ui.model.PaymentMethod3

class PaymentMethodMapper7 : Mapper<PaymentMethod3, PaymentMethodItem.PaymentMethodType> {
  fun toModel(model: PaymentMethodItem.PaymentMethodType): PaymentMethod3 {
    return when (model) {
      PaymentMethodItem.PaymentMethodType.CASH -> PaymentMethod3.CASH
      PaymentMethodItem.PaymentMethodType.CARD -> PaymentMethod3.CARD
      PaymentMethodItem.PaymentMethodType.FAWRY -> PaymentMethod3.FAWRY
      PaymentMethodItem.PaymentMethodType.EBANX -> PaymentMethod3.EBANX
      PaymentMethodItem.PaymentMethodType.MPESA -> PaymentMethod3.MPESA
      PaymentMethodItem.PaymentMethodType.VALU -> PaymentMethod3.VALU
      PaymentMethodItem.PaymentMethodType.HALAN -> PaymentMethod3.HALAN
      PaymentMethodItem.PaymentMethodType.SYMPL -> PaymentMethod3.SYMPL
      PaymentMethodItem.PaymentMethodType.APPLE_PAY -> PaymentMethod3.APPLE_PAY
      PaymentMethodItem.PaymentMethodType.WALLET -> PaymentMethod3.WALLET
      PaymentMethodItem.PaymentMethodType.BANK_INSTALLMENTS -> PaymentMethod3.BANK_INSTALLMENTS
      PaymentMethodItem.PaymentMethodType.SOUHOOLA -> PaymentMethod3.SOUHOOLA
      PaymentMethodItem.PaymentMethodType.AMAN -> PaymentMethod3.AMAN
      PaymentMethodItem.PaymentMethodType.FORSA -> PaymentMethod3.FORSA
      PaymentMethodItem.PaymentMethodType.PREMIUM -> PaymentMethod3.PREMIUM
      PaymentMethodItem.PaymentMethodType.CONTACT -> PaymentMethod3.CONTACT
      PaymentMethodItem.PaymentMethodType.KIOSK -> PaymentMethod3.KIOSK
      PaymentMethodItem.PaymentMethodType.INSTAPAY -> PaymentMethod3.INSTAPAY
    }
  }

  /**
   * The branch order differs from toModel but has no effect, because each branch matches one
   * distinct constant. For example, PaymentMethod3.INSTAPAY maps back to
   * PaymentMethodType.INSTAPAY. A constant added only to PaymentMethod3 breaks compilation here.
   */
  fun toDomain(model: PaymentMethod3): PaymentMethodItem.PaymentMethodType {
    return when (model) {
      PaymentMethod3.CASH -> PaymentMethodItem.PaymentMethodType.CASH
      PaymentMethod3.CARD -> PaymentMethodItem.PaymentMethodType.CARD
      PaymentMethod3.FAWRY -> PaymentMethodItem.PaymentMethodType.FAWRY
      PaymentMethod3.INSTAPAY -> PaymentMethodItem.PaymentMethodType.INSTAPAY
      PaymentMethod3.VALU -> PaymentMethodItem.PaymentMethodType.VALU
      PaymentMethod3.SOUHOOLA -> PaymentMethodItem.PaymentMethodType.SOUHOOLA
      PaymentMethod3.CONTACT -> PaymentMethodItem.PaymentMethodType.CONTACT
      PaymentMethod3.KIOSK -> PaymentMethodItem.PaymentMethodType.KIOSK
      PaymentMethod3.BANK_INSTALLMENTS -> PaymentMethodItem.PaymentMethodType.BANK_INSTALLMENTS
      PaymentMethod3.SYMPL -> PaymentMethodItem.PaymentMethodType.SYMPL
      PaymentMethod3.HALAN -> PaymentMethodItem.PaymentMethodType.HALAN
      PaymentMethod3.WALLET -> PaymentMethodItem.PaymentMethodType.WALLET
      PaymentMethod3.EBANX -> PaymentMethodItem.PaymentMethodType.EBANX
      PaymentMethod3.APPLE_PAY -> PaymentMethodItem.PaymentMethodType.APPLE_PAY
      PaymentMethod3.FORSA -> PaymentMethodItem.PaymentMethodType.FORSA
      PaymentMethod3.MPESA -> PaymentMethodItem.PaymentMethodType.MPESA
      PaymentMethod3.PREMIUM -> PaymentMethodItem.PaymentMethodType.PREMIUM
      PaymentMethod3.AMAN -> PaymentMethodItem.PaymentMethodType.AMAN
    }
  }
}
