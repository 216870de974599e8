/*
 * Immutable value holder grouping PriceItem amounts with a payment method type; maskedCardPan,
 * packagePrice and serviceFee may be null.
 */
package app.model2

data class ReceiptItem(
    val total: PriceItem,
    val baseFare: PriceItem,
    val promotion: PriceItem,
    val credits: PriceItem,
    val debt: PriceItem,
    val extraPaid: PriceItem,
    val paymentMethod: PaymentMethodItem.PaymentMethodType,
    val maskedCardPan: String?,
    val commuterPackageDiscount: PriceItem,
    val rescheduleFee: PriceItem,
    val packagePrice: PriceItem?,
    val serviceFee: PriceItem?
) : SelectableItem
