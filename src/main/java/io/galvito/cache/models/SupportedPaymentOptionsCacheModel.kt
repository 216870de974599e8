/*
 * Ordered list of cached payment options; the nested enum's names are the exact text the converter
 * writes and reads.
 */
package io.galvito.cache.models

data class SupportedPaymentOptionsCacheModel(
  val supportedPaymentOptionsCacheEnum: List<SupportedPaymentOptionsCacheEnum>
) {

  enum class SupportedPaymentOptionsCacheEnum : CacheModel {

    CASH, CARD, MPESA, VALU, WALLET, APPLE_PAY, BANK_INSTALLMENTS, SOUHOOLA, AMAN, FORSA, PREMIUM, CONTACT,
    HALAN,
    SYMPL,
    KIOSK,
    INSTAPAY
  }
}
