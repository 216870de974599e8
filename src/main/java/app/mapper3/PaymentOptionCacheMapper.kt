package app.mapper3

import app.model2.PaymentOption
import app.model2.SelectableItem
import io.galvito.cache.models.SupportedPaymentOptionsCacheModel.SupportedPaymentOptionsCacheEnum

class PaymentOptionCacheMapper : ItemMapper<SelectableItem, Any> {
    fun toCache(model: PaymentOption): SupportedPaymentOptionsCacheEnum {
        // Each branch returns directly, so the match works by explicit pairing, not by ordinal:
        // reordering either enum changes nothing, but renaming a constant means editing its
        // branch. For example, KIOSK becomes SupportedPaymentOptionsCacheEnum.KIOSK.
        when (model) {
            PaymentOption.CASH -> return SupportedPaymentOptionsCacheEnum.CASH
            PaymentOption.CARD -> return SupportedPaymentOptionsCacheEnum.CARD
            PaymentOption.MPESA -> return SupportedPaymentOptionsCacheEnum.MPESA
            PaymentOption.VALU -> return SupportedPaymentOptionsCacheEnum.VALU
            PaymentOption.WALLET -> return SupportedPaymentOptionsCacheEnum.WALLET
            PaymentOption.APPLE_PAY -> return SupportedPaymentOptionsCacheEnum.APPLE_PAY
            PaymentOption.BANK_INSTALLMENTS -> return SupportedPaymentOptionsCacheEnum.BANK_INSTALLMENTS
            PaymentOption.SOUHOOLA -> return SupportedPaymentOptionsCacheEnum.SOUHOOLA
            PaymentOption.AMAN -> return SupportedPaymentOptionsCacheEnum.AMAN
            PaymentOption.FORSA -> return SupportedPaymentOptionsCacheEnum.FORSA
            PaymentOption.PREMIUM -> return SupportedPaymentOptionsCacheEnum.PREMIUM
            PaymentOption.CONTACT -> return SupportedPaymentOptionsCacheEnum.CONTACT
            PaymentOption.HALAN -> return SupportedPaymentOptionsCacheEnum.HALAN
            PaymentOption.SYMPL -> return SupportedPaymentOptionsCacheEnum.SYMPL
            PaymentOption.KIOSK -> return SupportedPaymentOptionsCacheEnum.KIOSK
            PaymentOption.INSTAPAY -> return SupportedPaymentOptionsCacheEnum.INSTAPAY
        }

    }

    fun toDomain(model: SupportedPaymentOptionsCacheEnum): PaymentOption {
        // As the returned expression, this when must be exhaustive, so a new
        // SupportedPaymentOptionsCacheEnum constant fails to compile until it has a branch here.
        // For example, SupportedPaymentOptionsCacheEnum.KIOSK comes back as PaymentOption.KIOSK.
        return when(model) {
            SupportedPaymentOptionsCacheEnum.CASH -> PaymentOption.CASH
            SupportedPaymentOptionsCacheEnum.CARD -> PaymentOption.CARD
            SupportedPaymentOptionsCacheEnum.MPESA -> PaymentOption.MPESA
            SupportedPaymentOptionsCacheEnum.VALU -> PaymentOption.VALU
            SupportedPaymentOptionsCacheEnum.WALLET -> PaymentOption.WALLET
            SupportedPaymentOptionsCacheEnum.APPLE_PAY -> PaymentOption.APPLE_PAY
            SupportedPaymentOptionsCacheEnum.BANK_INSTALLMENTS -> PaymentOption.BANK_INSTALLMENTS
            SupportedPaymentOptionsCacheEnum.SOUHOOLA -> PaymentOption.SOUHOOLA
            SupportedPaymentOptionsCacheEnum.AMAN -> PaymentOption.AMAN
            SupportedPaymentOptionsCacheEnum.FORSA -> PaymentOption.FORSA
            SupportedPaymentOptionsCacheEnum.PREMIUM -> PaymentOption.PREMIUM
            SupportedPaymentOptionsCacheEnum.CONTACT -> PaymentOption.CONTACT
            SupportedPaymentOptionsCacheEnum.HALAN -> PaymentOption.HALAN
            SupportedPaymentOptionsCacheEnum.SYMPL -> PaymentOption.SYMPL
            SupportedPaymentOptionsCacheEnum.KIOSK -> PaymentOption.KIOSK
            SupportedPaymentOptionsCacheEnum.INSTAPAY -> PaymentOption.INSTAPAY
        }

    }


    /**
     * Throws ClassCastException for any SelectableItem that is not a PaymentOption; the result is
     * the cache enum value.
     */
    override fun mapFromItem(model: SelectableItem): Any {
        return toCache(model as PaymentOption)
    }
}
