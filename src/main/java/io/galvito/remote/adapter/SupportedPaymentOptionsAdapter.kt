/*
 * Moshi adapter that converts the supported payment options between JSON strings and enum
 * constants in both directions. fromJson ignores letter case but throws for any name it does not
 * list, while toJson writes the lowercase names. Every string toJson writes has a matching
 * fromJson branch, so a written value reads back as the same constant.
 */
package io.galvito.remote.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import io.galvito.remote.api.models.responses.SupportedPaymentOptionsRemote

import java.util.Locale

class SupportedPaymentOptionsAdapter {

  @FromJson fun fromJson(str: String): SupportedPaymentOptionsRemote {
    // The input is lowercased with the device's default locale before matching, so "CARD" and
    // "Card" both give CARD; a string not in the list reaches error() and throws
    // IllegalStateException.
    return when (str.lowercase(Locale.getDefault())) {
      "apple_pay" -> SupportedPaymentOptionsRemote.APPLE_PAY
      "m_pesa" -> SupportedPaymentOptionsRemote.MPESA
      "wallet" -> SupportedPaymentOptionsRemote.WALLET
      "premium" -> SupportedPaymentOptionsRemote.PREMIUM
      "aman" -> SupportedPaymentOptionsRemote.AMAN
      "card" -> SupportedPaymentOptionsRemote.CARD
      "cash" -> SupportedPaymentOptionsRemote.CASH
      "valu" -> SupportedPaymentOptionsRemote.VALU
      "forsa" -> SupportedPaymentOptionsRemote.FORSA
      "halan" -> SupportedPaymentOptionsRemote.HALAN
      "kiosk" -> SupportedPaymentOptionsRemote.KIOSK
      "sympl" -> SupportedPaymentOptionsRemote.SYMPL
      "instapay" -> SupportedPaymentOptionsRemote.INSTAPAY
      "contact" -> SupportedPaymentOptionsRemote.CONTACT
      "bank_installments" -> SupportedPaymentOptionsRemote.BANK_INSTALLMENTS
      "souhoola" -> SupportedPaymentOptionsRemote.SOUHOOLA
      else -> error("Can't handle this type: $str")
    }
  }

  /**
   * This when has no else branch, so a new constant fails to compile until it is mapped here;
   * fromJson has an else branch and must be updated by hand, or the new name will throw when read.
   */
  @ToJson fun toJson(paymentMethod: SupportedPaymentOptionsRemote): String {
    return when (paymentMethod) {
      SupportedPaymentOptionsRemote.CASH -> "cash"
      SupportedPaymentOptionsRemote.CARD -> "card"
      SupportedPaymentOptionsRemote.MPESA -> "m_pesa"
      SupportedPaymentOptionsRemote.VALU -> "valu"
      SupportedPaymentOptionsRemote.WALLET -> "wallet"
      SupportedPaymentOptionsRemote.APPLE_PAY -> "apple_pay"
      SupportedPaymentOptionsRemote.BANK_INSTALLMENTS -> "bank_installments"
      SupportedPaymentOptionsRemote.SOUHOOLA -> "souhoola"
      SupportedPaymentOptionsRemote.AMAN -> "aman"
      SupportedPaymentOptionsRemote.FORSA -> "forsa"
      SupportedPaymentOptionsRemote.PREMIUM -> "premium"
      SupportedPaymentOptionsRemote.CONTACT -> "contact"
      SupportedPaymentOptionsRemote.HALAN -> "halan"
      SupportedPaymentOptionsRemote.SYMPL -> "sympl"
      SupportedPaymentOptionsRemote.KIOSK -> "kiosk"
      SupportedPaymentOptionsRemote.INSTAPAY -> "instapay"
    }
  }
}
