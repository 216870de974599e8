/*
 * Room type converter that stores a SupportedPaymentOptionsCacheModel in one text column by
 * joining its enum names with "-" and splitting on "-" when reading. Order and duplicates survive
 * the round trip: [CASH, APPLE_PAY] becomes "CASH-APPLE_PAY" and reads back as [CASH, APPLE_PAY],
 * and an empty list becomes "" and reads back empty. None of the enum names contains "-", so the
 * split is unambiguous.
 */
package io.galvito.cache.models

import androidx.room.TypeConverter
import io.galvito.cache.models.SupportedPaymentOptionsCacheModel.SupportedPaymentOptionsCacheEnum

class SupportedPaymentOptionsCacheConverter {
  @TypeConverter
  fun fromSupportedPaymentOptions(supportedPaymentOptions: SupportedPaymentOptionsCacheModel): String {
    val builder = StringBuilder()
    supportedPaymentOptions.supportedPaymentOptionsCacheEnum.forEachIndexed { index, type ->
      builder.append(type.name)

      // The separator goes only between elements, so there is no trailing "-"; a list of three
      // options gives exactly two dashes.
      if (index < supportedPaymentOptions.supportedPaymentOptionsCacheEnum.size - 1) {
        builder.append("-")
      }
    }

    return builder.toString()
  }

  @TypeConverter
  fun toSupportedPaymentOptions(supportedPaymentOptionsString: String): SupportedPaymentOptionsCacheModel {
    // An empty stored string would split into [""], which matches no name, so it is read back as an
    // empty list without splitting.
    val elements =
        (if (supportedPaymentOptionsString.isEmpty()) emptyList<String>()
        else supportedPaymentOptionsString.split("-")).map<String, SupportedPaymentOptionsCacheEnum> {
          // Matching is exact and case-sensitive against each enum name, with one branch per
          // constant; a constant added to the enum without a branch here would make its stored
          // rows throw IllegalArgumentException when read.
          when (it) {
            SupportedPaymentOptionsCacheEnum.SOUHOOLA.name ->
                SupportedPaymentOptionsCacheEnum.SOUHOOLA
            SupportedPaymentOptionsCacheEnum.WALLET.name -> SupportedPaymentOptionsCacheEnum.WALLET
            SupportedPaymentOptionsCacheEnum.AMAN.name -> SupportedPaymentOptionsCacheEnum.AMAN
            SupportedPaymentOptionsCacheEnum.CARD.name -> SupportedPaymentOptionsCacheEnum.CARD
            SupportedPaymentOptionsCacheEnum.CASH.name -> SupportedPaymentOptionsCacheEnum.CASH
            SupportedPaymentOptionsCacheEnum.VALU.name -> SupportedPaymentOptionsCacheEnum.VALU
            SupportedPaymentOptionsCacheEnum.FORSA.name -> SupportedPaymentOptionsCacheEnum.FORSA
            SupportedPaymentOptionsCacheEnum.HALAN.name -> SupportedPaymentOptionsCacheEnum.HALAN
            SupportedPaymentOptionsCacheEnum.KIOSK.name -> SupportedPaymentOptionsCacheEnum.KIOSK
            SupportedPaymentOptionsCacheEnum.MPESA.name -> SupportedPaymentOptionsCacheEnum.MPESA
            SupportedPaymentOptionsCacheEnum.SYMPL.name -> SupportedPaymentOptionsCacheEnum.SYMPL
            SupportedPaymentOptionsCacheEnum.PREMIUM.name ->
                SupportedPaymentOptionsCacheEnum.PREMIUM
            SupportedPaymentOptionsCacheEnum.BANK_INSTALLMENTS.name ->
                SupportedPaymentOptionsCacheEnum.BANK_INSTALLMENTS
            SupportedPaymentOptionsCacheEnum.APPLE_PAY.name ->
                SupportedPaymentOptionsCacheEnum.APPLE_PAY
            SupportedPaymentOptionsCacheEnum.INSTAPAY.name ->
                SupportedPaymentOptionsCacheEnum.INSTAPAY
            SupportedPaymentOptionsCacheEnum.CONTACT.name ->
                SupportedPaymentOptionsCacheEnum.CONTACT
            else -> throw IllegalArgumentException("Can not handle this tag: $it")
          }
        }
    return SupportedPaymentOptionsCacheModel(elements)
  }
}
