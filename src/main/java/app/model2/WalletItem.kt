/*
 * Holds a wallet amount as a PriceItem, with expiration details that may be null.
 */
package app.model2

data class WalletItem (
    val wallet: app.model2.PriceItem,
    val expirationDetails: app.model2.WalletExpirationDetailsItem?
) : SelectableItem
