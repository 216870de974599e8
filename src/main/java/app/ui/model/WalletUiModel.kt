/*
 * Pairs the wallet amount, as a price, with optional expiration details.
 */
package app.ui.model

data class WalletUiModel(
    val wallet: PriceUiModel,
    val expirationDetails: WalletExpirationDetailsUiModel?,
) : UiModel
