/*
 * Names an ExtendedPaymentOption with a display name and an optional minimum amount.
 */
package app.model2

data class ExternalPaymentServiceItem(
    val type: ExtendedPaymentOption,
    val name: String,
    val minAmount: Int?,
): SelectableItem
