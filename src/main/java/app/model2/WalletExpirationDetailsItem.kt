/*
 * Immutable value pairing an amount with its expiry date and time.
 */
package app.model2

data class WalletExpirationDetailsItem(
    val amount: PriceItem,
    val expiryDate: DateTimeItem
) : SelectableItem
