/*
 * Describes one held payment method. Equality compares every field, as for any data class, so two
 * methods of the same type with different cards differ.
 */
package app.model2

/**
 * A payment method the rider holds: its type, the card behind it when it is a card, whether it is
 * the default and authorized, and the amount range it may pay.
 */
data class PaymentMethodItem(
    val cardId: String?,
    val type: PaymentMethodType,
    val cardType: PaymentCardType?,
    val cardMaskedNumber: String?,
    val isDefault: Boolean,
    val authorized: Boolean?,
    val maxAmount: Int?,
    val minAmount: Int?
) : SelectableItem {

    /**
     * Shares most names with PaymentOptionType but in a different order, so converting between
     * them has to go by name, not ordinal.
     */
    enum class PaymentMethodType : SelectableItem {
        CASH, CARD, FAWRY, EBANX, MPESA, VALU, WALLET, APPLE_PAY, BANK_INSTALLMENTS, SOUHOOLA, AMAN,
        FORSA, PREMIUM, CONTACT, HALAN, SYMPL, KIOSK, INSTAPAY
    }
}
