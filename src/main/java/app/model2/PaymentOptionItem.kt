package app.model2

/**
 * One payment option offered to the rider: the method with its card details and limits, and
 * whether it can be used now.
 */
data class PaymentOptionItem(
    val paymentType: PaymentOptionType,
    val cardType: PaymentCardType?,
    val setAsDefault: Boolean,
    val isValid: Boolean,
    val cardId: String?,
    val cardMaskedNumber: String?,
    val isAuthorized: Boolean?,
    val minAmount: Int?,
    val maxAmount: Int?
) : SelectableItem
